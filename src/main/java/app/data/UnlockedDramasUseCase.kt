/*
 * Turns a DPDrama into an unlocked-drama request and returns the list of unlocked ids. The drama's
 * numeric id is sent as a string and its total is sent as the count.
 */
package app.data

import com.bytedance.sdk.dp.DPDrama
import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase

class UnlockedDramasUseCase constructor(private val repository: HomeRepository) :
    UseCase<List<String>, DPDrama>() {
    override suspend fun run(dpDrama: DPDrama): Either<Exception, List<String>> {
        return repository.getUnlockedDramas(dpDrama.id.toString(), dpDrama.total)
    }
}
