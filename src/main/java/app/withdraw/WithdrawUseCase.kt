package app.withdraw

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.WithdrawResult

/**
 * Ignores its Unit params and returns submitGoldWithdraw's Either unchanged.
 */
class WithdrawUseCase constructor(private val repository: WithdrawRepository) : UseCase<WithdrawResult, Unit>() {
    override suspend fun run(params: Unit) = repository.submitGoldWithdraw()
}
