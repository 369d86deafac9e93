/*
 * Implements PunchApi by forwarding each call to a Retrofit-generated service. That service is
 * built from RetrofitHelper.dataRetrofit on first use and then reused, because Kotlin's default
 * lazy is synchronized.
 */
package app.punch

import retrofit2.Call
import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.PunchData
import com.priroren.kxssp.entity.PunchReward
import com.priroren.kxssp.helper.RetrofitHelper

object PunchApiProvider : PunchApi {
    private val apiLazy: Lazy<PunchApi> = lazy {
        RetrofitHelper.dataRetrofit.create(PunchApi::class.java)
    }
    private val api: PunchApi get() = apiLazy.value

    override fun fetchPunchData(): Call<BaseEntity<PunchData>> = api.fetchPunchData()

    override fun receiveReward(id: Int): Call<BaseEntity<PunchReward>> = api.receiveReward(id)
}
