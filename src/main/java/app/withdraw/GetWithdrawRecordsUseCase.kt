/*
 * Use case that loads the list of WithdrawRecord items; the type of run is inferred from
 * getWithdrawRecords.
 */
package app.withdraw

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.WithdrawRecord

class GetWithdrawRecordsUseCase(private val withdrawRepository: WithdrawRepository) :
    UseCase<List<WithdrawRecord>, Unit>() {

    override suspend fun run(params: Unit) = withdrawRepository.getWithdrawRecords()
}
