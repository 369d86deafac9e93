/*
 * Wraps repository.receiveReward as a use case and passes its Int parameter through as the reward
 * id.
 */
package app.punch

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.PunchReward

class ReceivePunchRewardUseCase(
    private val repository: PunchRepository
) : UseCase<PunchReward, Int>() {
    override suspend fun run(parameter: Int) = repository.receiveReward(parameter)
}
