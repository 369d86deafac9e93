/*
 * Wraps repository.fetchShareUrl as a parameterless use case that returns the invite share URL
 * entity.
 */
package app.user

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.ShareUrl

class GetShareUrlUseCase(
    private val repository: UserRepository
) : UseCase<ShareUrl, Unit>() {
    override suspend fun run(parameter: Unit) = repository.fetchShareUrl()
}
