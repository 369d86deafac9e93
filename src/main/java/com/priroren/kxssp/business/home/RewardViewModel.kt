/*
 * Holds reward state for the home screen. loadReward fills primaryReward through AdRewardUseCase,
 * and requestAdReward posts a signed report and fills secondaryReward. computeReward draws a
 * random amount and sets limit, which requestAdReward folds into the sign along with adGroup, so
 * it must run first for the sign to carry the current limit. Failures from both requests go to
 * handleException.
 */
package com.priroren.kxssp.business.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivono.base.vm.BaseViewModel
import com.mivono.utils.Toast
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.CircleConf
import com.priroren.kxssp.helper.ad.report.AdReportCase
import com.priroren.kxssp.helper.ad.report.AdRepository
import app.data.AdRewardUseCase
import app.data.HomeRepository
import utils.BigDecimalUtils
import security.SignGenerator
import kotlinx.coroutines.GlobalScope
import kotlin.random.Random

class RewardViewModel : BaseViewModel() {
    private val serviceLazy: Lazy<HomeRepository> = lazy { HomeRepository.HomeRepositoryImpl() }
    private val service by serviceLazy
    private val useCaseLazy: Lazy<AdRewardUseCase> = lazy { AdRewardUseCase(service) }
    private val useCase by useCaseLazy

    private val primaryRewardData = MutableLiveData<AdReward>()
    val primaryReward: LiveData<AdReward> = primaryRewardData
    private val secondaryRewardData = MutableLiveData<AdReward>()
    val secondaryReward: LiveData<AdReward> = secondaryRewardData

    private val reportCaseLazy: Lazy<AdReportCase> =
        lazy { AdReportCase(AdRepository.Share.repository) }
    private val reportCase by reportCaseLazy

    fun loadReward(refresh: Boolean = false) {
        useCase.invoke(refresh, viewModelScope) {
            it.fold(::handleException, {primaryRewardData.value = it})
        }
    }

    var adGroup: Int = 0
    var randomReward = 0
    var limit = 0
    fun requestAdReward(ecpm: Int, position: Int) {
        val sign = SignGenerator.instance.generateSign(ecpm, adGroup, limit)
        // Unlike loadReward's viewModelScope, GlobalScope keeps this report running after the
        // ViewModel is cleared.
        reportCase.invoke(
            AdRepository.Params(sign, position),
            GlobalScope
        ) {
            it.fold(::handleException, { secondaryRewardData.value = it })
        }
    }

    private val countData = MutableLiveData<String>("0")
    val count: LiveData<String> = countData
    private val rewardAmountData = MutableLiveData<String>("0")
    val rewardAmount: LiveData<String> = rewardAmountData
    private val tipData = MutableLiveData<String>("")
    val tip: LiveData<String> = tipData
    fun computeReward(type: Int, conf: CircleConf?, sn:ArrayList<Int>?) {
        sn?:return
        try {
            // With three or more values, sn[2] is the limit, and the draw starts at sn[0] for type
            // 1 or at min(sn[0], sn[2]) otherwise. For example, sn=[10,50,5] with type 2 draws
            // from 5 up to 49. With two values, sn[0] serves as both limit and start.
            if (sn.size > 2) {
                limit = sn[2]
                val start = if (type==1) sn[0] else minOf(sn[0], sn[2])
                randomReward = Random.nextInt(start, sn[1])
            }else {
                limit = sn[0]
                randomReward = Random.nextInt(sn[0], sn[1])
            }
            rewardAmountData.value =  "+$randomReward"
            tipData.value =  "只领${limit}元宝"
        }catch(e: Exception) {
            if (BigDecimalUtils.instance.isDebug) Toast.show(e.message)
            e.printStackTrace()
        }
    }

}
