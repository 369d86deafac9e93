package app.withdraw

import retrofit2.Call

import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.InviteWithdrawRecord
import com.priroren.kxssp.entity.WithdrawData
import com.priroren.kxssp.entity.WithdrawEntity
import com.priroren.kxssp.entity.WithdrawRecord
import com.priroren.kxssp.entity.WithdrawResult
import com.priroren.kxssp.entity.YbWithdrawEntity

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface WithdrawApi {
    companion object

    @GET("cooperation/cash/page")
    fun fetchCashPage(): Call<BaseEntity<WithdrawData>>

    @GET("mall/getOrderList")
    fun fetchOrderList(): Call<BaseEntity<List<WithdrawRecord>>>

    @GET("cooperation/cash/record")
    fun fetchInviteWithdrawRecords(): Call<BaseEntity<List<InviteWithdrawRecord>>>

    /**
     * Redbag and lottery withdrawals take the same Long id and sign; sign goes in a Header, unlike id.
     */
    @GET("redbag/withdraw")
    fun submitRedbagWithdraw(
            @Query("id") id: Long,
            @Header("sign") sign: String
    ) : Call<BaseEntity<WithdrawResult>>

    @GET("lottery/withdraw")
    fun submitLotteryWithdraw(
        @Query("id") id: Long,
        @Header("sign") sign: String
    ) : Call<BaseEntity<WithdrawResult>>

    @GET("bag/withdraw/page")
    fun fetchBagWithdrawPage(): Call<BaseEntity<WithdrawEntity>>

    @GET("gold/withdraw/page")
    fun fetchGoldWithdrawPage(): Call<BaseEntity<YbWithdrawEntity>>

    /**
     * Takes no arguments, unlike the other withdrawal submits.
     */
    @GET("gold/withdraw")
    fun submitGoldWithdraw() : Call<BaseEntity<WithdrawResult>>

    /**
     * The only endpoint here annotated POST; sign comes before productId, and productId is an Int,
     * not a Long.
     */
    @POST("cooperation/cash")
    fun submitCashWithdraw(
            @Header("sign") sign: String,
            @Query("productId") productId: Int
    ): Call<BaseEntity<Any>>


}
