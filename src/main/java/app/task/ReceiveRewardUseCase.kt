/*
 * Use case that claims a task reward: TaskParams carry the task id and video flag, and success
 * yields an Int.
 */
package app.task

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase

class ReceiveRewardUseCase(private val taskRepository: TaskRepository) : UseCase<Int, TaskRepository.TaskParams>() {

    override suspend fun run(params: TaskRepository.TaskParams): Either<Exception, Int> {
        return taskRepository.receiveReward(params)
    }
}
