/*
 * Task data access over the network. Each TaskRepositoryImpl method first checks connectivity and
 * returns Either.Left(NetworkException) when offline. Otherwise it hands the matching
 * TaskApiProvider Call to BaseRepository.request with an identity mapper and a default value. The
 * use cases in this package call these methods directly from their suspend run.
 */
package app.task

import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.helper.NetworkHandler
import com.mivono.data_core.repository.BaseRepository
import com.priroren.kxssp.entity.TaskEntity

interface TaskRepository : BaseRepository {

    fun fetchTaskList(): Either<Exception, TaskEntity>
    fun fetchAdVideo(taskId: Int): Either<Exception, Any>

    fun receiveReward(params: TaskParams): Either<Exception, Int>

    /**
     * Input for receiveReward: id goes out as the taskId query and isVideo as the video query.
     */
    data class TaskParams(val id: Int, val isVideo: Boolean)


    class TaskRepositoryImpl : TaskRepository {

        override fun fetchTaskList(): Either<Exception, TaskEntity> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getContext()))
                // The { it } mapper passes the body through unchanged; TaskEntity() is the default
                // argument given to request.
                request(TaskApiProvider.fetchTaskList(), { it }, TaskEntity())
            else Either.Left(NetworkException())
        }

        override fun fetchAdVideo(taskId: Int): Either<Exception, Any> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getContext()))
                // A TaskEntity() is passed as the default here too, while the declared result type
                // is Any.
                request(TaskApiProvider.fetchAdVideo(taskId), { it }, TaskEntity())
            else Either.Left(NetworkException())
        }

        override fun receiveReward(params: TaskParams): Either<Exception, Int> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getContext()))
                // 0 is the default Int argument passed to request.
                request(
                    TaskApiProvider.receiveTaskReward(params.id, params.isVideo),
                    { it }, 0
                )
            else Either.Left(NetworkException())
        }

    }
}
