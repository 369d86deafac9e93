/*
 * Use case that loads WithdrawData from WithdrawRepository with no input, returning either the
 * data or an Exception.
 */
package app.withdraw

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.WithdrawData

class GetWithdrawDataUseCase(private val withdrawRepository: WithdrawRepository) :
    UseCase<WithdrawData, Unit>() {

    override suspend fun run(params: Unit): Either<Exception, WithdrawData> =
        withdrawRepository.getWithdrawData()
}
