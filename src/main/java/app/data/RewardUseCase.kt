package app.data

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.AdReward

/**
 * Reports watched or unlocked episodes (subId "1-2-3") of a drama and gets the reward.
 */
class RewardUseCase(private val repository: HomeRepository) : UseCase<AdReward, RewardUseCase.RewardParams>() {
    override suspend fun run(params: RewardParams) =
        repository.reportDramaUnlock(params.dramaId, params.subId, params.isVideo)

    data class RewardParams(val dramaId: String, val subId: String, val isVideo: Boolean)
}
