package app.data

import retrofit2.Call as b
import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.BarrageEntity
import com.priroren.kxssp.entity.HomeEntity
import com.priroren.kxssp.helper.RetrofitHelper
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

/**
 * 首页相关网络请求
 */
interface HomeApi {
    /**
     * 获取滚动公告
     */
    @f_2("virtual/cash/users")
    fun getBarrageList(): b<BaseEntity<List<BarrageEntity>>>

    /**
     * 获取额外奖励
     */
    @f_2("withdraw/extra/reward")
    fun getExtraReward(): b<BaseEntity<Any>>

    /**
     * 奖励接口
     */
    @f_2("unlock/drama/report")
    fun reportDramaUnlock(
        @t_2("dramaId") dramaId: String,
        @t_2("subId") subId: String,
        @t_2("video") video: Boolean
    ): b<BaseEntity<AdReward>>

    /**
     * 奖励接口
     */
    @f_2("video/circle/reward")
    fun getCircleReward(
        @t_2("video") video: Boolean
    ): b<BaseEntity<AdReward>>

    /**
     * 主页数据
     */
    @f_2("main/page")
    fun getMainPage(): b<BaseEntity<HomeEntity>>

    /**
     * Sends the drama id as a string together with a count, and gets back a list of strings.
     */
    @f_2("get/unlock/drama")
    fun getUnlockedDramas(
        @t_2("dramaId") id: String,
        @t_2("count") count: Int
    ): b<BaseEntity<List<String>>>

    /**
     * Forwards every call to one shared instance, so callers never build their own.
     */
    object HomeApiDelegate : HomeApi {
        override fun getBarrageList(): b<BaseEntity<List<BarrageEntity>>> {
            return getApi().getBarrageList()
        }

        override fun getExtraReward(): b<BaseEntity<Any>> {
            return getApi().getExtraReward()
        }

        override fun getCircleReward(video: Boolean): b<BaseEntity<AdReward>> {
            return getApi().getCircleReward(video)
        }

        override fun getMainPage(): b<BaseEntity<HomeEntity>> {
            return getApi().getMainPage()
        }

        override fun getUnlockedDramas(
            id: String,
            count: Int
        ): b<BaseEntity<List<String>>> {
            return getApi().getUnlockedDramas(id, count)
        }

        override fun reportDramaUnlock(
            dramaId: String,
            subId: String,
            video: Boolean
        ): b<BaseEntity<AdReward>> {
            return getApi().reportDramaUnlock(dramaId, subId, video)
        }

        fun getApi(): HomeApi {
            return homeApiLazy.value
        }

        // Built on the first getApi() call and reused after that; Kotlin's default lazy is
        // synchronized, so concurrent first calls build it only once.
        private val homeApiLazy = lazy {
            RetrofitHelper.dataRetrofit
                .create(HomeApi::class.java)
        }
    }
}
