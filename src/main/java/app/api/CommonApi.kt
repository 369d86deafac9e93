/*
 * Declares the Retrofit endpoints for app config, version checks and paged question fetching.
 * CommonApiHolder implements the same interface by forwarding each call to a proxy built from
 * RetrofitHelper.dataRetrofit. The proxy is created on the first call through the holder and
 * reused after that. Each method returns an unexecuted Call, which the caller must execute or
 * enqueue.
 */
package app.api

import retrofit2.Call

import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.CommonConfig
import com.priroren.kxssp.entity.VersionCheckEntity
import com.priroren.kxssp.entity.VideoSource
import com.priroren.kxssp.helper.RetrofitHelper

import retrofit2.http.GET
import retrofit2.http.Query

interface CommonApi {

    @GET("app/common")
    fun getCommonConfig(): Call<BaseEntity<CommonConfig?>>

    @GET("version/check")
    fun checkVersion(): Call<BaseEntity<VersionCheckEntity?>>

    /**
     * 获取配置题库
     */
    @GET("gain/questions/v2")
    fun gainQuestions(
        @Query("startId") startId: Int,
        @Query("count") count: Int
    ): Call<BaseEntity<VideoSource?>>


    /**
     * 这里配合Koltin Object单例
     * Retrofit对象Lazy加载
     */
    object CommonApiHolder :
        CommonApi {

        //kotlin by lazy 懒加载  当使用的时候才会初始化
        private val commonApiLazy: Lazy<CommonApi> = lazy {
            // The default lazy mode is synchronized, so concurrent first calls still create only
            // one proxy.
            RetrofitHelper.dataRetrofit
                .create(CommonApi::class.java)
        }

        override fun getCommonConfig(): Call<BaseEntity<CommonConfig?>> {
            return getCommonApi().getCommonConfig()
        }

        override fun checkVersion(): Call<BaseEntity<VersionCheckEntity?>> {
            return getCommonApi().checkVersion()
        }

        override fun gainQuestions(
            startId: Int,
            count: Int
        ): Call<BaseEntity<VideoSource?>> {
            return getCommonApi().gainQuestions(startId, count)
        }

        fun getCommonApi(): CommonApi {
            return commonApiLazy.value
        }
    }

}
