/*
 * Sets up the application object. Construction installs the default pull-to-refresh header and
 * footer for every SmartRefreshLayout and registers a tracker that switches state between
 * foreground and background. onCreate publishes the instance and adds GlobalInstance as a
 * lifecycle observer. The companion exposes that instance as a Context and holds one ready flag
 * that several checks return.
 */
package com.priroren.kxssp.application

import android.content.Context
import com.mivono.base.ui.BaseApplication
import com.priroren.kxssp.R
import com.priroren.kxssp.global.GlobalInstance
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.BezierRadarHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.usage.UsageTracker

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so reading instance or context before this assignment throws.
        instance = this
        lifecycle.addObserver(GlobalInstance.instance)
    }

    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.refresh_primary) //全局设置主题颜色
            BezierRadarHeader(context)
        }

        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多剧集了～我们在努力更新"
            ClassicsFooter(context)
        }
        // The callbacks fire only after construction, so state starts at 1 from its initializer
        // and changes only when the tracker reports a switch.
        registerActivityLifecycleCallbacks(UsageTracker(
                object : UsageTracker.Callback {
                    override fun onForeground() {
                        state = 1
                    }

                    override fun onBackground() {
                        state = 0
                    }
                }
        ))
    }

    // 应用前后台状态：1 前台，0 后台
    var state: Int? = 1

    companion object {
        lateinit var instance: App
        private var ready = false
        val context: Context get() = instance
        fun isReady() = ready
        fun setReady(ready: Boolean) {
            this.ready = ready
        }
        // The major (reviewed) mode and the login overlay's consent check both follow the ready flag.
        fun isMajorEnabled() = ready
        fun isPrivacyCheckRequired() = ready
    }
}
