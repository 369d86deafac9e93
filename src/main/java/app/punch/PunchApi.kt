package app.punch

import retrofit2.Call as b
import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.PunchData
import com.priroren.kxssp.entity.PunchReward
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface PunchApi {
    @f_2("active/page")
    fun fetchPunchData(): b<BaseEntity<PunchData>>

    @f_2("receive/active/reward")
    fun receiveReward(@t_2("id") id: Int): b<BaseEntity<PunchReward>>
}
