/*
 * Use case that fetches a WithdrawEntity from WithdrawRepository; params is Unit because the call
 * takes no arguments.
 */
package app.withdraw

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.WithdrawEntity

class GetWithdrawEntityUseCase(private val withdrawRepository: WithdrawRepository):
        UseCase<WithdrawEntity, Unit>() {

    override suspend fun run(params: Unit): Either<Exception, WithdrawEntity> =
            withdrawRepository.getWithdrawEntity()
}
