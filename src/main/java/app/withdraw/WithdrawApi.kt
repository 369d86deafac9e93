package app.withdraw

import retrofit2.Call as b

import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.InviteWithdrawRecord
import com.priroren.kxssp.entity.WithdrawData
import com.priroren.kxssp.entity.WithdrawEntity
import com.priroren.kxssp.entity.WithdrawRecord
import com.priroren.kxssp.entity.WithdrawResult
import com.priroren.kxssp.entity.YbWithdrawEntity

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

interface WithdrawApi {
    companion object

    @f_2("cooperation/cash/page")
    fun fetchCashPage(): b<BaseEntity<WithdrawData>>

    @f_2("mall/getOrderList")
    fun fetchOrderList(): b<BaseEntity<List<WithdrawRecord>>>

    @f_2("cooperation/cash/record")
    fun fetchInviteWithdrawRecords(): b<BaseEntity<List<InviteWithdrawRecord>>>

    /**
     * Redbag and lottery withdrawals take the same Long id and sign; sign uses i_2, unlike id.
     */
    @f_2("redbag/withdraw")
    fun submitRedbagWithdraw(
            @t_2("id") id: Long,
            @i_2("sign") sign: String
    ) : b<BaseEntity<WithdrawResult>>

    @f_2("lottery/withdraw")
    fun submitLotteryWithdraw(
        @t_2("id") id: Long,
        @i_2("sign") sign: String
    ) : b<BaseEntity<WithdrawResult>>

    @f_2("bag/withdraw/page")
    fun fetchBagWithdrawPage(): b<BaseEntity<WithdrawEntity>>

    @f_2("gold/withdraw/page")
    fun fetchGoldWithdrawPage(): b<BaseEntity<YbWithdrawEntity>>

    /**
     * Takes no arguments, unlike the other withdrawal submits.
     */
    @f_2("gold/withdraw")
    fun submitGoldWithdraw() : b<BaseEntity<WithdrawResult>>

    /**
     * The only endpoint here annotated o_2; sign comes before productId, and productId is an Int,
     * not a Long.
     */
    @o_2("cooperation/cash")
    fun submitCashWithdraw(
            @i_2("sign") sign: String,
            @t_2("productId") productId: Int
    ): b<BaseEntity<Any>>


}
