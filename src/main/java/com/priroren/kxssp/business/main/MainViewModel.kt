/*
 * Keeps main-screen state in LiveData fields and fills two of them from use cases, for version
 * checks and ad rewards. Each request hands parameters and a coroutine scope to a use case, and
 * its callback folds the outcome into either handleException or a LiveData update. Repositories
 * and use cases are built lazily on first use.
 */
package com.priroren.kxssp.business.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.data.HomeRepository
import app.data.HomeUseCase

import app.punch.GetPunchDataUseCase
import app.punch.PunchRepository

import app.repository.ConfigRepository

import app.version.GetVersionCheckUseCase

import com.mivono.base.vm.BaseViewModel
import com.priroren.kxssp.entity.AccessKey
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.CommonConfig
import com.priroren.kxssp.entity.HomeEntity
import com.priroren.kxssp.entity.PunchData
import com.priroren.kxssp.entity.VersionCheckEntity
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.report.AdReportCase
import com.priroren.kxssp.helper.ad.report.AdRepository

import utils.BigDecimalUtils

import kotlinx.coroutines.GlobalScope

import security.SignGenerator

import java.math.BigDecimal

import kotlin.math.roundToInt

class MainViewModel : BaseViewModel() {

    val accessKey = MutableLiveData<AccessKey>()
    val commonConfig = MutableLiveData<CommonConfig>()

    private val configRepository by lazy {
        ConfigRepository.Holder.getInstance()
    }

    /**
     * Private and writable, and reached from outside only through the read-only LiveData that
     * checkVersion returns.
     */
    private val versionCheckLive = MutableLiveData<VersionCheckEntity>()

    private val versionCheckUseCase by lazy {
        GetVersionCheckUseCase(configRepository)
    }

    val homeLive = MutableLiveData<HomeEntity>()

    val counterLive = MutableLiveData<Int>()
    val booleanLive = MutableLiveData<Boolean>()

    private val homeRepository: HomeRepository by lazy { HomeRepository.HomeRepositoryImpl() }

    private val homeUseCase by lazy { HomeUseCase(homeRepository) }
    val punchLive = MutableLiveData<PunchData>()

    private val punchRepository: PunchRepository by lazy { PunchRepository.PunchRepositoryImpl() }
    private val punchDataUseCase by lazy { GetPunchDataUseCase(punchRepository) }
    private val adRewardLive = MutableLiveData<AdReward>()
    val rewardData: LiveData<AdReward> = adRewardLive
    private val reportCase by lazy {
        AdReportCase(AdRepository.Share.repository)
    }



    /**
     *检测版本是否更新。
     */
    fun checkVersion(): LiveData<VersionCheckEntity> {
        // 获取版本信息
        versionCheckUseCase.invoke(
            Unit,
            viewModelScope
        ) {
            // The failure branch goes to handleException. Assigning value rather than calling
            // postValue means this callback must run on the main thread, as LiveData requires.
            it.fold(::handleException) { version ->
                versionCheckLive.value = version
                version
            }
        }
        // The same instance comes back on every call, and it stays empty until the callback above
        // sets it.
        return versionCheckLive
    }

    fun requestAdReward(ecpm: Int, position: Int) {
        // ecpm is the only caller value that goes into the signature. The other two arguments are
        // fixed at 0.
        val sign = SignGenerator.instance.generateSign(ecpm, 0, 0)
        // 上报广告，获取奖励
        reportCase.invoke(AdRepository.Params(sign, position), GlobalScope) {
            // For example, yb 100 with exchange rate 2 and divisor 10 gives 100 × 0.5 ÷ 10 = 5.
            // roundToInt sends ties upward, so 2.5 becomes 3.
            it.fold(::handleException) { reward ->
                // 按倍率换算奖励数值
                reward.yb = (BigDecimal(reward.yb) * BigDecimal(
                    1.0 / GlobalInstance.instance.exchangeRate
                )).divide(BigDecimalUtils.instance.divisor).toDouble().roundToInt()
                // The report runs in GlobalScope, so clearing the ViewModel does not cancel it the
                // way viewModelScope would. The reward's yb was converted in place, so observers
                // get the converted amount.
                adRewardLive.value = reward
                reward
            }
        }
    }
}
