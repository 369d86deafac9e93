/*
 * Gathers small app utilities: comparing version strings, an install-agreement flag and a priority
 * number stored in MMKV, opening an external group-join link, and launching the in-app
 * customer-service chat page. The functions don't depend on one another. The stored values all go
 * through CoreMMKV.mmkv under fixed string keys.
 */
package com.priroren.kxssp.helper

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.mivono.base.ui.BaseActivity
import com.mivono.data_core.share.CoreMMKV
import com.mivono.extension.launchActivity
import com.priroren.kxssp.common.component.WebActivity
import com.priroren.kxssp.global.GlobalInstance
import com.tencent.bugly.crashreport.CrashReport

object Helper {
    const val keyServicePriority: String = "keyServicePriority"

    // 查找当前进程的进程名
    private fun getProcessName(context: Context): String? {
        // Finds this process by matching its pid against the processes ActivityManager reports as
        // running, and returns null when none matches.
        val myPid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in activityManager.runningAppProcesses) {
            if (info.pid == myPid) {
                return info.processName
            }
        }
        return null
    }

    /**
     * Compares the dot-separated parts as numbers from left to right and returns 1, -1 or 0. A
     * missing part counts as 0, so "1.2" equals "1.2.0", and "1.10" beats "1.9" because 10 > 9.
     */
    fun compareVersion(version1: String, version2: String): Int { //000.000.000
        var ret = 0
        val versionArr1 = version1.split(".")
            .toTypedArray()
        val versionArr2 = version2.split(".")
            .toTypedArray()
        val len: Int = Math.max(versionArr1.size, versionArr2.size)
        // 循环判断每位的大小
        var i = 0
        while (i < len) {
            var versionArr1i = 0
            var versionArr2i = 0

            try {
                if (versionArr1.size > i) {
                    versionArr1i = versionArr1[i].toInt()
                }
                if (versionArr2.size > i) {
                    versionArr2i = versionArr2[i].toInt()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
                // Any non-numeric part ends the comparison with -1 after it is reported, whichever
                // argument held it, so "1.a" vs "2.0" and "2.0" vs "1.a" both return -1.
                return -1
            }

            val diff = versionArr1i - versionArr2i

            if (diff > 0) {
                ret = 1
                return ret
            } else if (diff < 0) {
                ret = -1
                return ret
            }
            i++
        }
        return ret
    }

    private fun priority(): Int = CoreMMKV.mmkv.decodeInt(keyServicePriority, 0)

    private fun setPriority(priority: Int) {
        CoreMMKV.mmkv.encode(keyServicePriority, priority)
    }

    fun servicePriorityPlus() {
    }

    fun isAgreeInstall(): Boolean {
        // Defaults to false until agree() stores true under the same key.
        return CoreMMKV.mmkv.decodeBool("keyAgree", false)
    }

    fun agree() {
        CoreMMKV.mmkv.encode("keyAgree", true)
    }

    fun joinQQGroup(context: Context, key: String): Boolean {
        val intent = Intent()
        // The key is appended as given to the end of the already-encoded link.
        intent.setData(
            Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key
            )
        )
        return try {
            // startActivity throws when no installed app handles the scheme; the catch turns that
            // into a toast and a false result.
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Toast.makeText(context, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * 启动聊天
     */
    fun startChat(app: BaseActivity<*>) {
        // The user id is read from GlobalInstance at call time. UrlHelper then adds the common
        // parameters before the page opens in WebActivity.
        val chatUrl = "https://chat.example/chat.html" +
                "?staffid=6090550" +
                "&groupid=483327328" +
                "&product=kxssp" +
                "&productName=开心刷视频" +
                "&userId=${GlobalInstance.uid}" +
                "&appVersion=1.1.8"


        // Despite its name, this is the extras Bundle that carries the title and linkUrl to
        // WebActivity.
        val intent = Bundle()
        intent.putString("title", "在线客服")
        intent.putString("linkUrl", UrlHelper.applyDefaultParams(chatUrl))

        app.launchActivity(WebActivity::class.java, intent)
    }
}
