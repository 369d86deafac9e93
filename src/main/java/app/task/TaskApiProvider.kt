/*
 * Singleton that implements TaskApi by forwarding each call to a TaskApi built by
 * RetrofitHelper.dataRetrofit.
 */
package app.task

import retrofit2.Call

import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.TaskEntity
import com.priroren.kxssp.helper.RetrofitHelper

object TaskApiProvider : TaskApi {
    /**
     * Kotlin's default lazy is synchronized and runs create() only once, on the first task call.
     */
    private val apiLazy: Lazy<TaskApi> =
        lazy { RetrofitHelper.dataRetrofit.create(TaskApi::class.java) }

    private fun getApi(): TaskApi = apiLazy.value


    override fun fetchTaskList(): Call<BaseEntity<TaskEntity>> = getApi().fetchTaskList()
    override fun fetchAdVideo(taskId: Int): Call<BaseEntity<Any>> = getApi().fetchAdVideo(taskId)
    override fun receiveTaskReward(taskId: Int, isVideo: Boolean): Call<BaseEntity<Int>> =
        getApi().receiveTaskReward(taskId, isVideo)
}
