/*
 * Backs a withdrawal screen. Each load or action method runs one use case in viewModelScope, then
 * either writes the result into a private MutableLiveData that the screen reads as LiveData, or
 * passes the failure to handleException. Every use case shares one lazily built repository. Label
 * prefixes are set in init and completed by loadBalance. The withdraw, fetchCash and transfer
 * actions each report a "withdrawal" event to SecurityManager before their request, and withdraw
 * reloads the withdrawal data once it succeeds.
 */
package com.priroren.kxssp.business.withdraw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.format.CashFormatter
import app.withdraw.GetInviteWithdrawRecordsUseCase
import app.withdraw.GetWithdrawDataUseCase
import app.withdraw.GetWithdrawEntityUseCase
import app.withdraw.GetWithdrawUseCase
import app.withdraw.SubmitWithdrawUseCase
import app.withdraw.WithdrawParams
import app.withdraw.WithdrawRepository
import app.withdraw.WithdrawStatusUseCase
import app.withdraw.WithdrawUseCase
import app.withdraw.YbWithdrawUseCase
import com.mivono.base.vm.BaseViewModel
import com.mivono.data_core.exceptions.ServerException
import com.priroren.kxssp.entity.InviteWithdrawRecord
import com.priroren.kxssp.entity.WithdrawData
import com.priroren.kxssp.entity.WithdrawEntity
import com.priroren.kxssp.entity.WithdrawProduct
import com.priroren.kxssp.entity.YbWithdrawEntity
import com.priroren.kxssp.global.GlobalInstance
import utils.BigDecimalUtils
import java.math.BigDecimal
import kotlin.math.roundToInt
import security.SecurityManager
import security.SignGenerator

class WithdrawViewModel : BaseViewModel() {
    /**
     * Built on first use, so the repository only exists once some request runs, and every lazy use
     * case below wraps this same instance.
     */
    private val api by lazy { WithdrawRepository.WithdrawRepositoryImpl() }

    private val idLabelData = MutableLiveData<String>()
    val idLabel: LiveData<String> = idLabelData
    private val levelLabelData = MutableLiveData<String>()
    val levelLabel: LiveData<String> = levelLabelData

    private val nicknameData = MutableLiveData<String>()
    val nickname: LiveData<String> = nicknameData


    private val productListData = MutableLiveData<List<WithdrawProduct>>()
    val productList: LiveData<List<WithdrawProduct>> = productListData

    private val withdrawEntityData = MutableLiveData<WithdrawEntity>()
    val entityLive: LiveData<WithdrawEntity> = withdrawEntityData

    private val cashData = MutableLiveData<Int>()
    val cash: LiveData<Int> = cashData

    /**
     * Public and mutable, unlike the other fields; this class never sets them itself.
     */
    val redbagCount: MutableLiveData<Int> = MutableLiveData()
    val dailyBonus: MutableLiveData<Int> = MutableLiveData()

    private val entityRequest by lazy { GetWithdrawEntityUseCase(api) }
    private val transferRequest by lazy { SubmitWithdrawUseCase(api) }
    private val configRequest by lazy { GetWithdrawUseCase(api) }
    private val ybRequest by lazy { YbWithdrawUseCase(api) }
    private val cashRequest by lazy { WithdrawUseCase(api) }

    private val ybEntityData = MutableLiveData<YbWithdrawEntity>()
    val ybEntityLive: LiveData<YbWithdrawEntity> = ybEntityData
    private val balanceData = MutableLiveData<String>()

    private val withdrawDataData = MutableLiveData<WithdrawData>()
    val withdrawDataLive: LiveData<WithdrawData> = withdrawDataData

    // 邀请提现记录
    private val inviteRecordsData = MutableLiveData<List<InviteWithdrawRecord>>()
    val inviteRecords: LiveData<List<InviteWithdrawRecord>> = inviteRecordsData

    private val inviteCountData = MutableLiveData<Int>()
    val inviteCount: LiveData<Int> = inviteCountData

    private val dataRequest by lazy { GetWithdrawDataUseCase(api) }
    private val cashOutRequest by lazy { WithdrawStatusUseCase(api) }
    private val inviteRequest by lazy { GetInviteWithdrawRecordsUseCase(api) }

    /**
     * Prefixes are set up front so the labels show something before loadBalance returns.
     */
    init {
        idLabelData.value = "ID："
        levelLabelData.value = "等级："
        nicknameData.value = ""
        balanceData.value = "0.0"
    }

    fun loadWithdrawData() {
        dataRequest.invoke(Unit, viewModelScope) {
            it.fold(::handleException, {
                // The first item is marked selected before the data is published, so observers see
                // a default choice. On an empty list nothing is selected.
                it.itemList.firstOrNull()?.selected = true
                withdrawDataData.value = it
                // A null amount leaves balanceData at its previous value, which is "0.0" from init
                // if no load has set it yet.
                it.amount?.let { amount ->
                    balanceData.value = CashFormatter.formatCashInt(amount)
                }
            })
        }
    }

    fun loadInviteRecords() {
        inviteRequest.invoke(Unit, viewModelScope) {
            it.fold(::handleException, {
                inviteRecordsData.value = it
                // The count always equals the size of the list just published, so the two cannot
                // disagree after a successful load.
                inviteCountData.value = it.size
            })
        }
    }

    fun loadBalance() {
        entityRequest.invoke(Unit, viewModelScope) {
            it.fold(::handleException, { data ->
                withdrawEntityData.value = data
                // 更新 ID 和等级标签
                levelLabelData.value = "等级：${data.grade}"
                // The ID comes from GlobalInstance rather than the response, and only the grade
                // comes from data.
                val userId = GlobalInstance.uid
                idLabelData.value = "ID：$userId"

                // If there is no user or no nickname, the nickname keeps its last value, which is
                // "" from init if nothing has set it yet.
                GlobalInstance.user?.nickName?.let { nickName ->
                    nicknameData.value = nickName
                }

                // Products with times == -1 go first, in their original order, and are followed by
                // the rest sorted by ascending cash. For example, times/cash pairs (-1,5), (3,10),
                // (0,1) come out as (-1,5), (0,1), (3,10).
                val exceedLimitedList = arrayListOf<WithdrawProduct>()
                val normalList = arrayListOf<WithdrawProduct>();
                // 判断数据中是否存在相关的产品已超过提现次数，如果存在，则依次放入列表的最上方
                data.redBagProductList.forEach { product ->
                    if (product.times == -1) {
                        product.state = -1 // -1 为次数限制状态
                        exceedLimitedList.add(product)
                    } else {
                        normalList.add(product)
                    }
                }
                if (normalList.size > 1) {
                    normalList.sortBy { product -> product.cash }
                }
                // The exceeded list becomes the combined list, so the published order is exceeded
                // products first, then normal products.
                exceedLimitedList.addAll(normalList)


                productListData.value = exceedLimitedList
            })
        }
    }

    fun loadYbEntity() {
        ybRequest.invoke(Unit, viewModelScope) {
            it.fold(::handleException, { data ->
                val gold =
                    BigDecimal(data.gold).multiply(BigDecimal(1 / data.cashRate))
                        .divide(BigDecimalUtils.instance.divisor).toDouble()
                // The gold value is scaled by the reciprocal of cashRate, divided by the shared
                // divisor, and then rounded to the nearest Int in place. The rate list is
                // reordered by ascending count before publishing.
                data.gold = gold.roundToInt()
                data.rateList = data.rateList.sortedBy { rate -> rate.count }
                ybEntityData.value = data
            })
        }

    }

    fun withdraw(productId: Int) {
        // The report is sent before the request, whether or not the request later fails.
        SecurityManager.instance.report("withdrawal", 2)
        cashOutRequest.invoke(productId, scope = viewModelScope) {
            it.fold(::handleException) {
                // Reloading refreshes the item list and the balance after a successful withdrawal,
                // and the success message is shown right after that reload starts, without waiting
                // for it.
                loadWithdrawData()
                showMessage("提现成功")
            }
        }
    }

    fun fetchCash() {
        SecurityManager.instance.report("withdrawal", 2)
        val sign = SignGenerator.instance.generateSign()
        cashRequest.invoke(Unit, scope = this.viewModelScope) {
            it.fold({
                // A server error whose message contains this text has its code set to 1402 before
                // it reaches handleException. Every other failure is passed on unchanged.
                if (it is ServerException && it.message?.contains("未绑定微信") == true) {
                    it.code = 1402
                    handleException(it)
                } else {
                    handleException(it)
                }
            }, { d ->
                cashData.value = d.cash
            })
        }
    }

    fun transfer(id: Long) {
        SecurityManager.instance.report("withdrawal", 2)
        val sign = SignGenerator.instance.generateSign()

        // The signature is generated just before the request and sent with the id in
        // WithdrawParams. A success publishes the returned cash, exactly as fetchCash does.
        transferRequest.invoke(
            WithdrawParams(id, sign = sign),
            scope = viewModelScope
        ) {
            it.fold({
                if (it is ServerException && it.message?.contains("未绑定微信") == true) {
                    it.code = 1402
                    handleException(it)
                } else {
                    handleException(it)
                }
            }, { d ->
                cashData.value = d.cash
            })
        }
    }

}
