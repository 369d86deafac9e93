/*
 * Use case that loads the task list as a TaskEntity from TaskRepository, taking no input, so its
 * params type is Unit.
 */
package app.task

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.TaskEntity

class GetTaskListUseCase(private val taskRepository: TaskRepository) : UseCase<TaskEntity, Unit>() {

    override suspend fun run(params: Unit): Either<Exception, TaskEntity> {
        return taskRepository.fetchTaskList()
    }
}
