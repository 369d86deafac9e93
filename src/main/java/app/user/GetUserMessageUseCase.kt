/*
 * Wraps repository.fetchUserMessage as a parameterless use case that returns the user message
 * entity.
 */
package app.user

import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.UserMessage

class GetUserMessageUseCase(
    private val repository: UserRepository
) : UseCase<UserMessage, Unit>() {
    override suspend fun run(parameter: Unit) = repository.fetchUserMessage()
}
