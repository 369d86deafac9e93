/*
 * Implements the withdraw API by forwarding each method to a Retrofit-generated proxy of the same
 * WithdrawApi interface. Every method passes its arguments unchanged and returns the proxy's Call
 * without running it, so the caller decides when to execute it.
 */
package app.withdraw

import retrofit2.Call
import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.InviteWithdrawRecord
import com.priroren.kxssp.entity.WithdrawData
import com.priroren.kxssp.entity.WithdrawEntity
import com.priroren.kxssp.entity.WithdrawRecord
import com.priroren.kxssp.entity.WithdrawResult
import com.priroren.kxssp.entity.YbWithdrawEntity
import com.priroren.kxssp.helper.RetrofitHelper

/**
 * As an object, one shared instance backs all callers, and the proxy is created once, on the first
 * method call, then reused.
 */
object WithdrawApi2 : WithdrawApi {

    // Service created lazily from the data Retrofit instance
    private val service: WithdrawApi by lazy { RetrofitHelper.dataRetrofit.create(WithdrawApi::class.java) }

    override fun fetchCashPage(): Call<BaseEntity<WithdrawData>> {
        return service.fetchCashPage()
    }

    override fun fetchOrderList(): Call<BaseEntity<List<WithdrawRecord>>> {
        return service.fetchOrderList()
    }

    override fun fetchBagWithdrawPage(): Call<BaseEntity<WithdrawEntity>> {
        return service.fetchBagWithdrawPage()
    }

    override fun fetchGoldWithdrawPage(): Call<BaseEntity<YbWithdrawEntity>> {
        return service.fetchGoldWithdrawPage()
    }

    /**
     * 获取邀请提现记录
     */
    override fun fetchInviteWithdrawRecords(): Call<BaseEntity<List<InviteWithdrawRecord>>> {
        return service.fetchInviteWithdrawRecords()
    }

    /**
     * The id and sign come from the caller unchanged; this layer neither checks nor generates
     * them.
     */
    override fun submitRedbagWithdraw(id: Long, sign: String): Call<BaseEntity<WithdrawResult>> {
        return service.submitRedbagWithdraw(id, sign)
    }

    override fun submitLotteryWithdraw(id: Long, sign: String): Call<BaseEntity<WithdrawResult>> {
        return service.submitLotteryWithdraw(id, sign)
    }

    /**
     * Takes no arguments, so no id or sign is sent from here.
     */
    override fun submitGoldWithdraw(): Call<BaseEntity<WithdrawResult>> {
        return service.submitGoldWithdraw()
    }

    override fun submitCashWithdraw(sign: String, productId: Int): Call<BaseEntity<Any>> {
        return service.submitCashWithdraw(sign, productId)
    }
}
