/*
 * Use case that fetches ad-video data for an Int task id through TaskRepository.fetchAdVideo.
 */
package app.task

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase

class GetAdVideoUseCase(private val taskRepository: TaskRepository) : UseCase<Any, Int>() {

    override suspend fun run(params: Int): Either<Exception, Any> = taskRepository.fetchAdVideo(params)
}
