package app.task

import retrofit2.Call as b

import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.TaskEntity

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface TaskApi {

    /**
     * Each call returns a b wrapping BaseEntity; the task id goes out under the name taskId.
     */
    @f_2("task/common/list")
    fun fetchTaskList(): b<BaseEntity<TaskEntity>>

    @f_2("task/common/adVideo")
    fun fetchAdVideo(@t_2("taskId") taskId: Int): b<BaseEntity<Any>>

    /**
     * isVideo is sent under the name video, not isVideo.
     */
    @f_2("task/receive/common")
    fun receiveTaskReward(
        @t_2("taskId") taskId: Int, @t_2("video") isVideo: Boolean
    ): b<BaseEntity<Int>>
}
