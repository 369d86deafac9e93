/*
 * Ignores its Unit params and returns the repository's getYbWithdraw Either unchanged.
 */
package app.withdraw

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.YbWithdrawEntity

class YbWithdrawUseCase constructor(private val repository: WithdrawRepository) : UseCase<YbWithdrawEntity, Unit>() {
    override suspend fun run(params: Unit) = repository.getYbWithdraw()
}
