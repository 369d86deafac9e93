/*
 * Runs the circle-reward request for the home screen. It passes the video flag straight to the
 * repository and returns the repository's Either result unchanged.
 */
package app.data

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.AdReward

/**
 * 获取广告收益
 */
class AdRewardUseCase constructor(private val repository: HomeRepository) :
    UseCase<AdReward, Boolean>() {
    override suspend fun run(video: Boolean): Either<Exception, AdReward> {
        return repository.getCircleReward(video)
    }
}
