package app.api

import retrofit2.Call as b

import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.AccessKey
import com.priroren.kxssp.entity.LockResult
import com.priroren.kxssp.entity.User
import com.priroren.kxssp.helper.RetrofitHelper

import retrofit2.http.Field as c
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.QueryMap as u_2
import retrofit2.http.Url as x_2

import java.util.HashMap

interface MiddleApi {
    /**
     * 初始化用户
     */
    @f_2("bp/user/register")
    fun register(): b<BaseEntity<AccessKey>>

    /**
     * 获取用户信息
     */
    @f_2("bp/user/info")
    fun getUserInfo(): b<BaseEntity<User>>

    /**
     * 微信信息绑定/注册
     */
    @o_2("bp/user/bindOrLoginByWechat")
    fun bindWechatLogin(
        @u_2 queryMap: HashMap<String, Any>
    ): b<BaseEntity<AccessKey>>

    /**
     * Unlike the endpoints above, the annotation carries no path string; the caller's url argument
     * is passed with the query map on each call.
     */
    @f_2
    fun getWithQuery(
        @x_2 url: String,
        @u_2 query: HashMap<String, Any>
    ): b<Any>

    /**
     * pkgNames is a single String, so any list of package names has to be joined into one value
     * before the call.
     */
    @e_2
    @o_2
    fun lockApp(
        @x_2 url: String,
        @c("appId") appId: Int,
        @c("pkgNames") pkgNames: String
    ): b<BaseEntity<LockResult>>


    @o_2("bp/user/uploadLbs/client")
    fun uploadLocation(
        @u_2 queryMap: HashMap<String, Any>
    ): b<BaseEntity<Boolean>>

    @f_2("bp/user/cancelUser")
    fun cancelUser(): b<BaseEntity<Any>>


    /**
     * 这里配合Koltin Object单例
     * Retrofit对象Lazy加载
     */
    object MiddleApiHolder :
        MiddleApi {

        //kotlin by lazy 懒加载  当使用的时候才会初始化
        private val middleApiLazy: Lazy<MiddleApi> = lazy {
            // Uses the middle Retrofit from RetrofitHelper, not the data one CommonApi uses;
            // created once, on the first getMiddleApi() call.
            RetrofitHelper.middleRetrofit
                .create(MiddleApi::class.java)
        }

        override fun register(): b<BaseEntity<AccessKey>> {
            return getMiddleApi().register()
        }

        override fun getUserInfo(): b<BaseEntity<User>> {
            return getMiddleApi().getUserInfo()
        }

        override fun bindWechatLogin(queryMap: HashMap<String, Any>): b<BaseEntity<AccessKey>> {
            return getMiddleApi().bindWechatLogin(queryMap)
        }

        override fun getWithQuery(
            url: String,
            query: HashMap<String, Any>
        ): b<Any> {
            return getMiddleApi().getWithQuery(url, query)
        }

        override fun lockApp(
            url: String,
            appId: Int,
            pkgNames: String
        ): b<BaseEntity<LockResult>> {
            return getMiddleApi().lockApp(url, appId, pkgNames)
        }

        override fun uploadLocation(queryMap: HashMap<String, Any>): b<BaseEntity<Boolean>> {
            return getMiddleApi().uploadLocation(queryMap)
        }

        override fun cancelUser(): b<BaseEntity<Any>> {
            return getMiddleApi().cancelUser()
        }

        // Every holder method forwards here, so all calls share the same lazily created instance.
        fun getMiddleApi(): MiddleApi {
            return middleApiLazy.value
        }
    }

    companion object
}
