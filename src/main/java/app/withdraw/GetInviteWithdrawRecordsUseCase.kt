/*
 * Use case that loads invite withdrawal records from WithdrawRepository; the type of run is
 * inferred from getInviteRecords.
 */
package app.withdraw

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.InviteWithdrawRecord

class GetInviteWithdrawRecordsUseCase(private val withdrawRepository: WithdrawRepository) :
    UseCase<List<InviteWithdrawRecord>, Unit>() {

    override suspend fun run(params: Unit) = withdrawRepository.getInviteRecords()
}
