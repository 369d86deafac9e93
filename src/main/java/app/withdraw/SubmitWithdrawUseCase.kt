package app.withdraw

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.WithdrawResult

/**
 * Despite the class name, this delegates to submitRedbagWithdraw, not submitLotteryWithdraw.
 */
class SubmitWithdrawUseCase(private val withdrawRepository: WithdrawRepository) :
    UseCase<WithdrawResult, WithdrawParams>() {

    override suspend fun run(params: WithdrawParams) = withdrawRepository.submitRedbagWithdraw(params)
}
