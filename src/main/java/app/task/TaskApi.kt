package app.task

import retrofit2.Call

import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.TaskEntity

import retrofit2.http.GET
import retrofit2.http.Query

interface TaskApi {

    /**
     * Each call returns a Call wrapping BaseEntity; the task id goes out under the name taskId.
     */
    @GET("task/common/list")
    fun fetchTaskList(): Call<BaseEntity<TaskEntity>>

    @GET("task/common/adVideo")
    fun fetchAdVideo(@Query("taskId") taskId: Int): Call<BaseEntity<Any>>

    /**
     * isVideo is sent under the name video, not isVideo.
     */
    @GET("task/receive/common")
    fun receiveTaskReward(
        @Query("taskId") taskId: Int, @Query("video") isVideo: Boolean
    ): Call<BaseEntity<Int>>
}
