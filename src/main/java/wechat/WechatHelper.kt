/*
 * Lazily creates one IWXAPI for the app, registers it under the app id when it is created, and
 * sends WeChat authorization requests through it.
 */
package wechat

import com.priroren.kxssp.application.App
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's WeChat API, registered once; the sign-in answer comes back through wxapi.WXEntryActivity.
 */
class WechatHelper private constructor() {
    val api: IWXAPI = WXAPIFactory.createWXAPI(App.instance, APP_ID, true).apply { registerApp(APP_ID) }

    fun sendAuthRequest() {
        api.sendReq(SendAuth.Req().apply {
            // Asks for the profile scope, with a fixed state string that the response carries
            // back.
            scope = "snsapi_userinfo"
            state = "com.priroren.kxssp.wx.fragment_login"
        })
    }

    companion object {
        private const val APP_ID = ""
        private val helper by lazy { WechatHelper() }

        @JvmStatic
        fun getInstance() = helper
    }
}
