/*
 * Declares the user endpoints: registration, user info, WeChat bind or login, location upload and
 * account cancellation. It also has two calls whose URL the caller supplies. MiddleApiHolder
 * implements the interface by passing each method unchanged to a proxy created from
 * RetrofitHelper.middleRetrofit on first use. Callers can therefore use the object directly
 * without building the proxy themselves.
 */
package app.api

import retrofit2.Call

import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.AccessKey
import com.priroren.kxssp.entity.LockResult
import com.priroren.kxssp.entity.User
import com.priroren.kxssp.helper.RetrofitHelper

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

import java.util.HashMap

interface MiddleApi {
    /**
     * 初始化用户
     */
    @GET("bp/user/register")
    fun register(): Call<BaseEntity<AccessKey>>

    /**
     * 获取用户信息
     */
    @GET("bp/user/info")
    fun getUserInfo(): Call<BaseEntity<User>>

    /**
     * 微信信息绑定/注册
     */
    @POST("bp/user/bindOrLoginByWechat")
    fun bindWechatLogin(
        @QueryMap queryMap: HashMap<String, Any>
    ): Call<BaseEntity<AccessKey>>

    @GET
    fun getWithQuery(
        @Url url: String,
        @QueryMap query: HashMap<String, Any>
    ): Call<Any>

    @FormUrlEncoded
    @POST
    fun lockApp(
        @Url url: String,
        @Field("appId") appId: Int,
        @Field("pkgNames") pkgNames: String
    ): Call<BaseEntity<LockResult>>


    /**
     * Although this is a POST, the map entries go into the query string, not the request body.
     */
    @POST("bp/user/uploadLbs/client")
    fun uploadLocation(
        @QueryMap queryMap: HashMap<String, Any>
    ): Call<BaseEntity<Boolean>>

    @GET("bp/user/cancelUser")
    fun cancelUser(): Call<BaseEntity<Any>>


    /**
     * 这里配合Koltin Object单例
     * Retrofit对象Lazy加载
     */
    object MiddleApiHolder :
        MiddleApi {

        //kotlin by lazy 懒加载  当使用的时候才会初始化
        private val middleApiLazy: Lazy<MiddleApi> = lazy {
            RetrofitHelper.middleRetrofit
                .create(MiddleApi::class.java)
        }

        override fun register(): Call<BaseEntity<AccessKey>> {
            return getMiddleApi().register()
        }

        override fun getUserInfo(): Call<BaseEntity<User>> {
            return getMiddleApi().getUserInfo()
        }

        override fun bindWechatLogin(queryMap: HashMap<String, Any>): Call<BaseEntity<AccessKey>> {
            return getMiddleApi().bindWechatLogin(queryMap)
        }

        override fun getWithQuery(
            url: String,
            query: HashMap<String, Any>
        ): Call<Any> {
            return getMiddleApi().getWithQuery(url, query)
        }

        override fun lockApp(
            url: String,
            appId: Int,
            pkgNames: String
        ): Call<BaseEntity<LockResult>> {
            return getMiddleApi().lockApp(url, appId, pkgNames)
        }

        override fun uploadLocation(queryMap: HashMap<String, Any>): Call<BaseEntity<Boolean>> {
            return getMiddleApi().uploadLocation(queryMap)
        }

        override fun cancelUser(): Call<BaseEntity<Any>> {
            return getMiddleApi().cancelUser()
        }

        fun getMiddleApi(): MiddleApi {
            return middleApiLazy.value
        }
    }

    companion object
}
