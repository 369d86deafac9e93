/*
 * Runs the app's startup sequence for device identity, third-party SDK setup and runtime
 * permissions from one shared object. initWithAgreePrivacy loads device info and the OAID once,
 * caching the OAID in MMKV and copying it into the Common headers and params. initThird then sets
 * up Sensors analytics and Bugly crash reporting once, using double-checked locking.
 * applyPermissions picks a server PermissionConf or falls back to a fixed list, shows a
 * description dialog, requests through RxPermissions and finishes in initWithPermissions. That
 * method starts location for whatever was granted, and location results come back through
 * onGetLocation, which uploads at most once a day.
 */
package com.priroren.kxssp.helper

import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.mivono.base.call.DCall
import com.mivono.data_core.interceptor.Common
import com.mivono.data_core.share.CoreMMKV.mmkv
import com.priroren.kxssp.application.App
import com.priroren.kxssp.entity.PermissionConf
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.hit.HHit
import com.priroren.kxssp.helper.location.LocationHelper
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.bugly.crashreport.CrashReport
import sdk.SdkInitializer
import utils.BigDecimalUtils
import app.repository.AccountRepository
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.GlobalScope
import channel.ChannelConfig
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import usecase.UploadLbsCase
import adsdk.UserManager

object PermissionsHelper : LocationHelper.OnGetLocationListener {
    /**
     * Set by initThird under thirdLocker; the unlocked check at the top of initThird returns early
     * once it is true.
     */
    var thirdInited = false
    /**
     * Set when no OAID could be obtained. initThird clears it and calls UserManager.reset() once
     * analytics is set up, but only if it was set before initThird's body ran.
     */
    var oaLost = false
    private val thirdLocker = ReentrantLock()
    /**
     * Volatile so that the unlocked check in initWithAgreePrivacy sees a value written under
     * readLocker by another thread.
     */
    @Volatile
    var isReadDeviceInfo = false
    private val readLocker = ReentrantLock()

    /**
     * Passed with the app-details settings intent when a denied permission can no longer be
     * requested from inside the app.
     */
    const val REQUEST_CODE = 34

    /**
     * Double-checked locking: the first check skips the lock after setup, and the second check
     * inside thirdLocker stops a thread that waited on the lock from running the setup a second
     * time.
     */
    fun initThird() {
        if (thirdInited) {
            return
        }

        thirdLocker.withLock {
            if (thirdInited) {
                return
            }

            // The analytics project is chosen by the environment that
            // BigDecimalUtils.isTestServer() reports.
            val sdkUrl = if (BigDecimalUtils.isTestServer()) {
                "http://analytics.example/data/v1?project=test"
            } else {
                "http://analytics.example/data/v1?project=mvp"
            }
            val options = SAConfigOptions(sdkUrl)
            options.enableLog(false)
            SensorsDataAPI.sharedInstance(App.instance, options)

            // The flag is set before the startup hit and the remaining SDK calls, so if any later
            // step throws, later calls still return early and do not repeat the setup.
            thirdInited = true
            HHit.appStartUp(App.isReady(), "4.2.5.1")

            // Because the body runs only once, an oaLost set after this point is not handled here.
            if (oaLost) {
                oaLost = false
                UserManager.reset()
            }

            SdkInitializer.init(App.instance, "YOUR_APP_ID")
            // Crash reports are tagged with whatever the uid, channel, device ids and the OAID
            // header hold at this moment.
            CrashReport.setUserId(App.instance.applicationContext, GlobalInstance.uid)
            CrashReport.setAppChannel(App.instance.applicationContext, ChannelConfig.channel)
            CrashReport.setAppVersion(App.instance.applicationContext, "1.1.8")
            CrashReport.setAppPackage(App.instance.applicationContext, "com.priroren.kxssp")
            CrashReport.putUserData(App.instance.applicationContext, "userId", GlobalInstance.uid)
            CrashReport.putUserData(App.instance.applicationContext, "deviceId", ChannelConfig.deviceId)
            CrashReport.putUserData(App.instance.applicationContext, "androidId", ChannelConfig.androidId)
            CrashReport.putUserData(App.instance.applicationContext, "oaid", Common.headers["oaid"]?.toString())
        }
    }

    /**
     * Restores cached identifiers from MMKV into ChannelConfig and the OAID header. It returns
     * true only when device id, android id and OAID are all empty. Example: device id null,
     * android id "" and oaid "abc" gives false.
     */
    fun decodeHardware(): Boolean {
        ChannelConfig.deviceId = mmkv.decodeString("localDeviceId", null)
        ChannelConfig.androidId = mmkv.decodeString("localAndroidId", null) ?: ""
        ChannelConfig.macAddress = mmkv.decodeString("localMacAddress", null) ?: ""
        // A missing OAID decodes to an empty string, and that empty string is still written into
        // the header.
        val oaid = mmkv.decodeString("oaid","")
        Common.headers["oaid"] = oaid

        if (ChannelConfig.deviceId.isNullOrEmpty()
            && ChannelConfig.androidId.isEmpty()
            && oaid.isNullOrEmpty()) {
            return true
        } else {
            return false
        }
    }

    /**
     * Reads device info and the OAID once per process. Later calls only replay the OAID cached in
     * MMKV into the headers, the params and the callback, using the same double-checked pattern as
     * initThird with readLocker.
     */
    fun initWithAgreePrivacy(context: Context, call: DCall<String>? = null) {
        if (isReadDeviceInfo) {
            val oaid = mmkv.decodeString("oaid","")
            Common.headers["oaid"] = oaid
            Common.params["oaid"] = oaid
            call?.back(oaid)
            return
        }

        readLocker.withLock {
            if (isReadDeviceInfo) {
                val oaid = mmkv.decodeString("oaid","")
                Common.headers["oaid"] = oaid
                Common.params["oaid"] = oaid
                call?.back(oaid)
                return
            }

            ChannelConfig.initDeviceInfo(App.instance)

            // If the OAID lookup completes asynchronously, its callback runs after this method
            // returns. isReadDeviceInfo is set right after the request is made, not when the OAID
            // arrives.
            if (DeviceID.supportedOAID(context)) {
                DeviceID.getOAID(context, object : IGetter {
                    override fun onOAIDGetComplete(oaid: String?) {
                        // A null OAID is not stored or copied into the headers, but it is still
                        // passed to call as null.
                        oaid?.let { id ->
                            mmkv.encode("oaid", id)
                            Common.headers["oaid"] = id
                            Common.params["oaid"] = id
                        }
                        call?.back(oaid)
                    }

                    // On error the callback gets an empty string, and oaLost is set so that
                    // initThird, if it has not yet run, resets UserManager.
                    override fun onOAIDGetError(exception: Exception?) {
                        exception?.printStackTrace()
                        call?.back("")
                        oaLost = true
                    }
                }
                )
            } else {
                oaLost = true
                call?.back("")
            }
            isReadDeviceInfo = true
        }
    }

    /**
     * Runs at the end of every permission path. Each step checks the live grant state, so it
     * handles all, some or no permissions granted, and it first makes sure the third-party SDKs
     * are set up.
     */
    fun initWithPermissions(context: Context) {
        initThird()
        HHit.appClick("授权","成功")

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Clears the listener, then adds this object and starts a location request whose
            // result arrives in onGetLocation.
            LocationHelper.removeOnGetLocationListener()
            LocationHelper.addOnGetLocationListener(this)
            LocationHelper.locate()
        }

        // Network info needs only one of the two network permissions.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {

            ChannelConfig.loadNetworkInfo(App.instance)
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Device id and MAC address are both loaded only with phone-state permission.
            ChannelConfig.loadDeviceId(App.instance)
            ChannelConfig.loadMacAddress(App.instance)
        }
    }

    /**
     * Built on first use from the repository holder, not when the object is created.
     */
    private val lbsCase by lazy { UploadLbsCase(AccountRepository.Holder.getInstance()) }
    /**
     * Sends the uid with the address fields from LocationHelper; each field is null when no
     * address is known. The request runs in GlobalScope, and only failures are acted on, by
     * printing them.
     */
    fun uploadLbs() {
        val params = HashMap<String, Any?>()
        params["userId"] = GlobalInstance.uid ?: ""
        params["latitude"] = 0.0
        params["longitude"] = 0.0
        params["province"] = LocationHelper.address?.province
        params["city"] = LocationHelper.address?.city
        params["cityCode"] = LocationHelper.address?.cityCode
        params["district"] = LocationHelper.address?.district
        params["adcode"] = LocationHelper.address?.adcode
        lbsCase(params, GlobalScope) { result ->
            result.fold(
                { error -> error.printStackTrace() },
                {

                }
            )
        }
    }

    override fun onGetLocation(lat: Double, lon: Double, isError: Boolean): Boolean {
        // Day of year from a calendar built with Locale.CHINA; the device's default time zone
        // still applies.
        val day = Calendar.getInstance(Locale.CHINA).get(Calendar.DAY_OF_YEAR)
        // Uploads at most once per calendar day, only for a good fix and only when logged in. The
        // stored default 0 never equals a real day-of-year (1..366), so the first good fix uploads. The day is
        // saved before the upload starts, so a failed upload is not retried that same day.
        if (!isError && !GlobalInstance.token.isNullOrEmpty() && day != mmkv.decodeInt("lbsUploadDay",0)) {
            mmkv.encode("lbsUploadDay", day)
            uploadLbs()
        }
        return true
    }

    /**
     * When App.isReady(), the server config decides what to request; otherwise the fixed forced
     * list of applyForce is used. Every path ends by calling initWithPermissions and then
     * afterPermission.
     */
    fun applyPermissions(activity: FragmentActivity, afterPermission: () -> Unit) {
        if (App.isReady()) {
            // Config entries are tried in priority order: one whose comma-separated channel list
            // contains this exact channel, then a "ks" entry for any channel starting with ks,
            // then an "all" entry. Each must also give a compareVersion result other than -1
            // against 1.1.8. Example: channel ks_01 with no exact entry falls through to a ks
            // entry.
            val conf = GlobalInstance.commonConfig?.permissions?.firstOrNull {
                it.channel.split(",").contains(ChannelConfig.channel) && Helper.compareVersion("1.1.8",it.version) != -1
            } ?: GlobalInstance.commonConfig?.permissions?.firstOrNull {
                it.channel == "ks" && ChannelConfig.channel.startsWith("ks") && Helper.compareVersion("1.1.8",it.version) != -1
            } ?: GlobalInstance.commonConfig?.permissions?.firstOrNull {
                it.channel == "all" && Helper.compareVersion("1.1.8",it.version) !=-1
            }

            if (conf != null) {
                applyWithOptions(activity, conf) {
                    initWithPermissions(activity)
                    afterPermission()
                }
            } else {
                // With no matching config, no dialog is shown and nothing is requested.
                initWithPermissions(activity)
                afterPermission()
            }
        } else {
            applyForce(activity) {
                initWithPermissions(activity)
                afterPermission()
            }
        }
    }

    /**
     * Queues phone state (only below Android 10), fine location and both storage permissions,
     * skipping those already granted and not revoked. When nothing is queued it calls
     * afterPermission at once.
     */
    fun applyForce(activity: FragmentActivity, afterPermission: () -> Unit) {
        val permissions = ArrayList<String>()
        val rxPermissions = RxPermissions(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE) || rxPermissions.isRevoked(Manifest.permission.READ_PHONE_STATE)) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)
            }
        }
        if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || rxPermissions.isRevoked(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || rxPermissions.isRevoked(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) || rxPermissions.isRevoked(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (permissions.isEmpty()) {
            afterPermission()
            return
        }
        val permissionArray = permissions.toTypedArray()
        // The callback runs only from the positive button, because refusing kills the process and
        // cancelling shows the dialog again.
        showPremissionsDesc(activity, permissionArray) { isConfirm ->
            try {
                // requestEachCombined emits one merged Permission for the whole array. It is
                // granted only when every permission was granted, and its rationale flag reflects
                // whether the system still allows asking for a denied one.
                rxPermissions.requestEachCombined(*permissionArray).subscribe ({ granted: Permission ->
                    if (!granted.granted) {
                        // When the result is not granted and shouldShowRequestPermissionRationale
                        // is true, the whole flow repeats. Otherwise the app settings page opens
                        // and afterPermission is not called from here.
                        if (granted.shouldShowRequestPermissionRationale) {
                            applyForce(activity, afterPermission)
                        } else {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", activity.packageName, null)
                            intent.data = uri
                            activity.startActivityForResult(intent, REQUEST_CODE)
                        }
                    } else {
                        afterPermission()
                    }
                }, {
                    // Stream errors are only printed, and afterPermission is not called for them.
                    it.printStackTrace()
                })
            } catch (e: Exception) {
                // Exceptions thrown while starting the request are reported to Bugly, and the flow
                // continues as if permissions were handled.
                e.printStackTrace()
                CrashReport.postCatchedException(e)
                afterPermission()
            }
        }
    }

    /**
     * Builds the request from PermissionConf. For each group with apply set, a forced group is
     * queued only when it is not granted or is revoked. An unforced group is queued whenever
     * 172800000 ms (48 hours) have passed since its last ask, even if it is already granted.
     * Example: a stored time of 0 always qualifies on the first call.
     */
    fun applyWithOptions(activity: FragmentActivity, conf: PermissionConf, afterPermission: () -> Unit) {
        val permissions = ArrayList<String>()
        val rxPermissions = RxPermissions(activity)
        // Maps each queued permission to its config entry so the result handler can tell forced
        // groups from optional ones.
        val queued = HashMap<String, com.priroren.kxssp.entity.Permission>()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (conf.phone.apply) {
                if (conf.phone.force) {
                    if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE) || rxPermissions.isRevoked(Manifest.permission.READ_PHONE_STATE)) {
                        permissions.add(Manifest.permission.READ_PHONE_STATE)
                        queued[Manifest.permission.READ_PHONE_STATE] = conf.phone
                    }
                } else {
                    val perTime = mmkv.decodeLong("lastRequestPhone", 0)
                    if (System.currentTimeMillis() - perTime >= 172800000L) {
                        permissions.add(Manifest.permission.READ_PHONE_STATE)
                        queued[Manifest.permission.READ_PHONE_STATE] = conf.phone
                        // The ask time is stored when the permission is queued, not when the user
                        // answers.
                        mmkv.encode("lastRequestPhone",System.currentTimeMillis())
                    }
                }
            }
        }

        if (conf.location.apply) {
            if (conf.location.force) {
                if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || rxPermissions.isRevoked(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    queued[Manifest.permission.ACCESS_FINE_LOCATION] = conf.location
                }
            } else {
                val perTime = mmkv.decodeLong("lastRequestLocation", 0)
                if (System.currentTimeMillis() - perTime >= 172800000L) {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    queued[Manifest.permission.ACCESS_FINE_LOCATION] = conf.location
                    mmkv.encode("lastRequestLocation",System.currentTimeMillis())
                }
            }
        }

        if (conf.storage.apply) {
            if (conf.storage.force) {
                if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || rxPermissions.isRevoked(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    queued[Manifest.permission.WRITE_EXTERNAL_STORAGE] = conf.storage
                }

                if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) || rxPermissions.isRevoked(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    queued[Manifest.permission.READ_EXTERNAL_STORAGE] = conf.storage
                }
            } else {
                val perTime = mmkv.decodeLong("lastRequestStorage", 0)
                if (System.currentTimeMillis() - perTime >= 172800000L) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    queued[Manifest.permission.WRITE_EXTERNAL_STORAGE] = conf.storage
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    queued[Manifest.permission.READ_EXTERNAL_STORAGE] = conf.storage
                    mmkv.encode("lastRequestStorage",System.currentTimeMillis())
                }
            }
        }

        if (permissions.isEmpty()) {
            afterPermission()
            return
        }

        val permissionArray = permissions.toTypedArray()
        // This try covers only showing the dialog; the request itself runs later from the dialog
        // button, outside it.
        try {
            showPremissionsDesc(activity, permissionArray) { isConfirm ->
                rxPermissions.requestEachCombined(*permissionArray).subscribe ({ granted: Permission ->
                    if (!granted.granted) {
                        // only a denied permission configured as forced triggers a new request
                        val hasReject = granted.name.split(",").any { name -> queued[name.trim()]?.force == true }
                        // When every queued group is unforced, any denial still goes on to
                        // afterPermission.
                        if (!hasReject) {
                            afterPermission()
                        } else {
                            if (granted.shouldShowRequestPermissionRationale) {
                                // Asking again rebuilds the list from the config, and unforced
                                // groups asked within the last 48 hours are not queued again.
                                applyWithOptions(activity, conf, afterPermission)
                            } else {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", activity.packageName, null)
                                intent.data = uri
                                activity.startActivityForResult(intent, REQUEST_CODE)
                            }
                        }
                    } else {
                        afterPermission()
                    }
                }, {
                    it.printStackTrace()
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            afterPermission()
        }
    }

    /**
     * Finishes and removes every task of this app, then kills the current process. It runs when
     * the user refuses the permission dialog.
     */
    private fun killSelf(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //获取活动栈
        val appTaskList = activityManager.appTasks
        for (appTask in appTaskList) {
            appTask.finishAndRemoveTask()
        }
        activityManager.killBackgroundProcesses(context.packageName)
        Process.killProcess(Process.myPid())
    }

    /**
     * Lists each requested permission with its reason and offers refuse-and-exit or agree. The
     * callback only ever receives true. Cancelling, for example with the back key, shows the same
     * dialog again, so the user must press one of the two buttons.
     */
    private fun showPremissionsDesc(
        context: Context,
        permissions: Array<String> ,
        function: (Boolean) -> Unit
        ) {
        var permissionsName = "我们需申请以下权限：\n"
        permissions.forEach {
            this.getPermissionName(it).let { name ->
                permissionsName += name
            }
        }
        permissionsName += "是否同意进行权限申请"
        AlertDialog.Builder(context)
            .setTitle("权限说明")
            .setMessage(permissionsName)
            .setNegativeButton("拒绝并退出") {
                    dialog: DialogInterface?, which: Int ->
                killSelf(context)
            }
            .setPositiveButton("同意并继续") {
                    dialog: DialogInterface?, which: Int ->
                function(true)
            }
            .setOnCancelListener {
                showPremissionsDesc(context,permissions,function)
            }
            .create()
            .show()
    }

    /**
     * Pairs the raw permission string with a short reason, ending in a newline; any other
     * permission adds just a blank line to the dialog text.
     */
    private fun getPermissionName(permission: String): String {
        return when (permission) {
            Manifest.permission.READ_PHONE_STATE -> permission + "权限 读取设备信息用于标识唯一设备\n"
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> permission + "权限 用于应用缓存管理\n"
            Manifest.permission.READ_EXTERNAL_STORAGE -> permission + "权限 用于应用缓存管理\n"
            Manifest.permission.ACCESS_FINE_LOCATION -> permission + "权限 获取定位信息用于个性化推荐\n"
            Manifest.permission.ACCESS_COARSE_LOCATION -> permission + "权限 获取定位信息用于个性化推荐\n"
            else -> {
                "\n"
            }
        }
    }
}
