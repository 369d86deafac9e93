/*
 * Wraps repository.fetchPunchData as a use case that takes no input and returns punch data.
 */
package app.punch

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.PunchData

class GetPunchDataUseCase(
    private val repository: PunchRepository
) : UseCase<PunchData, Unit>() {
    override suspend fun run(parameter: Unit) = repository.fetchPunchData()
}
