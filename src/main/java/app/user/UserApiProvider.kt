/*
 * Forwards both UserApi calls to one Retrofit service. The service is created from
 * RetrofitHelper.dataRetrofit on first access and reused afterwards.
 */
package app.user

import com.priroren.kxssp.helper.RetrofitHelper

/**
 * @描述 用户相关接口代理
 */
object UserApiProvider : UserApi {
    private val apiLazy: Lazy<UserApi> = lazy {
        RetrofitHelper.dataRetrofit.create(UserApi::class.java)
    }
    private val api: UserApi get() = apiLazy.value

    override fun fetchUserMessage() = api.fetchUserMessage()
    override fun fetchShareUrl() = api.fetchShareUrl()
}
