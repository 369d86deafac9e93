/*
 * Declares the Retrofit endpoints for punches. One fetches the page with no parameters, and one
 * claims a reward by sending its id as the "id" query parameter.
 */
package app.punch

import retrofit2.Call
import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.PunchData
import com.priroren.kxssp.entity.PunchReward
import retrofit2.http.GET
import retrofit2.http.Query

interface PunchApi {
    @GET("active/page")
    fun fetchPunchData(): Call<BaseEntity<PunchData>>

    @GET("receive/active/reward")
    fun receiveReward(@Query("id") id: Int): Call<BaseEntity<PunchReward>>
}
