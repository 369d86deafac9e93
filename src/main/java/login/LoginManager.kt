/*
 * Singleton whose startLogin forwards to WechatHelper to send the WeChat authorization request.
 */
package login

import wechat.WechatHelper

/** Starts the WeChat sign-in. */
class LoginManager private constructor() {

    fun startLogin() = WechatHelper.getInstance().sendAuthRequest()

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
