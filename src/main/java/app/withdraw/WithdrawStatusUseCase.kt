package app.withdraw

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase

/**
 * The Int goes straight to submitCashWithdraw; the result type is Any.
 */
class WithdrawStatusUseCase(private val withdrawRepository: WithdrawRepository) : UseCase<Any, Int>(){

    override suspend fun run(params: Int): Either<Exception, Any> = withdrawRepository.submitCashWithdraw(params)
}
