package app.withdraw

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.WithdrawResult

/**
 * Delegates to submitLotteryWithdraw; the inferred return type must fit UseCase<WithdrawResult,
 * WithdrawParams>.
 */
class GetWithdrawUseCase(private val withdrawRepository: WithdrawRepository): UseCase<WithdrawResult, WithdrawParams>() {

    override suspend fun run(params: WithdrawParams) = withdrawRepository.submitLotteryWithdraw(params)
}
