/*
 * Declares two parameterless Retrofit GET endpoints. Each returns a Call of BaseEntity-wrapped
 * user data, which the caller executes.
 */
package app.user

import retrofit2.Call
import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.ShareUrl
import com.priroren.kxssp.entity.UserMessage
import retrofit2.http.GET

/**
 * @描述 用户相关网络请求接口
 */
interface UserApi {

    @GET("user/message")
    fun fetchUserMessage(): Call<BaseEntity<UserMessage>>

    @GET("invite/shareUrl")
    fun fetchShareUrl(): Call<BaseEntity<ShareUrl>>
}
