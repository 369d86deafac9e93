/*
 * Defines the home data source with Either results. The implementation checks connectivity, then
 * runs the matching HomeApiDelegate call through the base repository's request helper. Every
 * method has the same shape: with no network it returns Left(NetworkException) without touching
 * the API. Otherwise it passes the Call, an identity mapping and a default value to request. The
 * use cases in this package call these methods and return the results unchanged.
 */
package app.data

import app.data.HomeApi.HomeApiDelegate
import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.helper.NetworkHandler
import com.mivono.data_core.repository.BaseRepository
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.BarrageEntity
import com.priroren.kxssp.entity.HomeEntity

/**
 * 获取首页数据
 */
interface HomeRepository : BaseRepository {
    fun getHome(): Either<Exception, HomeEntity>
    fun getBarrageList(): Either<Exception, List<BarrageEntity>>
    /**
     * 获取额外奖励
     */
    fun getExtraReward(): Either<Exception, Any>
    fun reportDramaUnlock(
        id: String,
        subId: String,
        video: Boolean
    ): Either<Exception, AdReward>

    /**
     * 获取广告收益
     */
    fun getCircleReward(video: Boolean): Either<Exception, AdReward>
    /**
     * total is sent to the server as the count query parameter.
     */
    fun getUnlockedDramas(id: String, total: Int): Either<Exception, List<String>>

    /**
     * This class holds no state. The delegate builds a fresh Retrofit Call on every invocation, so
     * one instance can serve all use cases.
     */
    class HomeRepositoryImpl : HomeRepository {
        override fun getHome(): Either<Exception, HomeEntity> {
            // Connectivity is checked against the instance from BaseApplication.getInstance(), so
            // that instance must exist before any method here runs.
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getInstance())) {
                // The mapping { it } returns the response body as it is. The third argument is the
                // default value handed to request; how it is used is decided inside
                // BaseRepository.
                request(HomeApiDelegate.getMainPage(), { it }, HomeEntity())
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun getBarrageList(): Either<Exception, List<BarrageEntity>> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getInstance())) {
                request(HomeApiDelegate.getBarrageList(), { it }, emptyList())
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun getExtraReward(): Either<Exception, Any> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getInstance())) {
                // Object() supplies a plain placeholder default of type Any, because this
                // endpoint's payload has no declared type.
                request(HomeApiDelegate.getExtraReward(), { it }, Object())
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun reportDramaUnlock(
            id: String,
            subId: String,
            video: Boolean
        ): Either<Exception, AdReward> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getInstance())) {
                // id is sent as the dramaId query parameter, alongside subId and the video flag.
                request(
                    HomeApiDelegate.reportDramaUnlock(
                        id,
                        subId,
                        video
                    ), { it }, AdReward()
                )
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun getCircleReward(video: Boolean): Either<Exception, AdReward> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getInstance())) {
                request(
                    HomeApiDelegate.getCircleReward(video), { it }, AdReward()
                )
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun getUnlockedDramas(
            id: String,
            total: Int
        ): Either<Exception, List<String>> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getInstance())) {
                // id and total are sent as the dramaId and count query parameters.
                request(
                    HomeApiDelegate.getUnlockedDramas(
                        id,
                        total
                    ), { it }, emptyList()
                )
            } else {
                Either.Left(NetworkException())
            }
        }

    }
}
