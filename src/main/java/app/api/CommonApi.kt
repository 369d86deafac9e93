package app.api

import retrofit2.Call as b

import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.CommonConfig
import com.priroren.kxssp.entity.VersionCheckEntity
import com.priroren.kxssp.entity.VideoSource
import com.priroren.kxssp.helper.RetrofitHelper

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface CommonApi {

    @f_2("app/common")
    fun getCommonConfig(): b<BaseEntity<CommonConfig?>>

    @f_2("version/check")
    fun checkVersion(): b<BaseEntity<VersionCheckEntity?>>

    /**
     * 获取配置题库
     */
    @f_2("gain/questions/v2")
    fun gainQuestions(
        @t_2("startId") startId: Int,
        @t_2("count") count: Int
    ): b<BaseEntity<VideoSource?>>


    /**
     * 这里配合Koltin Object单例
     * Retrofit对象Lazy加载
     */
    object CommonApiHolder :
        CommonApi {

        //kotlin by lazy 懒加载  当使用的时候才会初始化
        private val commonApiLazy: Lazy<CommonApi> = lazy {
            // Built on the first getCommonApi() call, not when the holder loads; Kotlin's default
            // lazy mode is synchronized, so concurrent first calls share one instance.
            RetrofitHelper.dataRetrofit
                .create(CommonApi::class.java)
        }

        override fun getCommonConfig(): b<BaseEntity<CommonConfig?>> {
            return getCommonApi().getCommonConfig()
        }

        override fun checkVersion(): b<BaseEntity<VersionCheckEntity?>> {
            return getCommonApi().checkVersion()
        }

        override fun gainQuestions(
            startId: Int,
            count: Int
        ): b<BaseEntity<VideoSource?>> {
            return getCommonApi().gainQuestions(startId, count)
        }

        // Every holder method forwards here, so all calls go through the same lazily created
        // instance.
        fun getCommonApi(): CommonApi {
            return commonApiLazy.value
        }
    }

}
