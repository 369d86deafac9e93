/*
 * Declares the Retrofit endpoints for home data and rewards; each returns an unexecuted Call whose
 * body is wrapped in BaseEntity. The nested HomeApiDelegate object implements the same interface
 * by forwarding every method to a Retrofit proxy created on first use. The repository can
 * therefore call one singleton without building the service itself.
 */
package app.data

import retrofit2.Call
import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.BarrageEntity
import com.priroren.kxssp.entity.HomeEntity
import com.priroren.kxssp.helper.RetrofitHelper
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 首页相关网络请求
 */
interface HomeApi {
    /**
     * 获取滚动公告
     */
    @GET("virtual/cash/users")
    fun getBarrageList(): Call<BaseEntity<List<BarrageEntity>>>

    /**
     * 获取额外奖励
     */
    @GET("withdraw/extra/reward")
    fun getExtraReward(): Call<BaseEntity<Any>>

    /**
     * 奖励接口
     */
    @GET("unlock/drama/report")
    fun reportDramaUnlock(
        @Query("dramaId") dramaId: String,
        @Query("subId") subId: String,
        @Query("video") video: Boolean
    ): Call<BaseEntity<AdReward>>

    /**
     * 奖励接口
     */
    @GET("video/circle/reward")
    fun getCircleReward(
        @Query("video") video: Boolean
    ): Call<BaseEntity<AdReward>>

    /**
     * 主页数据
     */
    @GET("main/page")
    fun getMainPage(): Call<BaseEntity<HomeEntity>>

    /**
     * Asks which items of a drama are unlocked, sending the drama id and its item count as query
     * parameters. The reply is a list of id strings.
     */
    @GET("get/unlock/drama")
    fun getUnlockedDramas(
        @Query("dramaId") id: String,
        @Query("count") count: Int
    ): Call<BaseEntity<List<String>>>

    /**
     * Each override forwards its arguments unchanged to getApi(). A new endpoint added to the
     * interface also needs an override here, or this object will not compile.
     */
    object HomeApiDelegate : HomeApi {
        override fun getBarrageList(): Call<BaseEntity<List<BarrageEntity>>> {
            return getApi().getBarrageList()
        }

        override fun getExtraReward(): Call<BaseEntity<Any>> {
            return getApi().getExtraReward()
        }

        override fun getCircleReward(video: Boolean): Call<BaseEntity<AdReward>> {
            return getApi().getCircleReward(video)
        }

        override fun getMainPage(): Call<BaseEntity<HomeEntity>> {
            return getApi().getMainPage()
        }

        override fun getUnlockedDramas(
            id: String,
            count: Int
        ): Call<BaseEntity<List<String>>> {
            return getApi().getUnlockedDramas(id, count)
        }

        override fun reportDramaUnlock(
            dramaId: String,
            subId: String,
            video: Boolean
        ): Call<BaseEntity<AdReward>> {
            return getApi().reportDramaUnlock(dramaId, subId, video)
        }

        // The first call to this accessor triggers creation of the Retrofit proxy.
        fun getApi(): HomeApi {
            return homeApiLazy.value
        }

        // Kotlin's lazy is synchronized by default, so concurrent first calls still produce a
        // single proxy from dataRetrofit.
        private val homeApiLazy = lazy {
            RetrofitHelper.dataRetrofit
                .create(HomeApi::class.java)
        }
    }
}
