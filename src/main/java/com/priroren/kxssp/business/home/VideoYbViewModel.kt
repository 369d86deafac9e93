/*
 * Reports a finished rewarded video with a sign built from the ecpm and fixed zero group and limit
 * values. It then publishes the returned AdReward through reward, while failures go to
 * handleException.
 */
package com.priroren.kxssp.business.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivono.base.vm.BaseViewModel
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.helper.ad.report.AdReportCase
import com.priroren.kxssp.helper.ad.report.AdRepository
import security.SignGenerator
import kotlinx.coroutines.GlobalScope

class VideoYbViewModel : BaseViewModel() {

    private val rewardData = MutableLiveData<AdReward>()
    val reward: LiveData<AdReward> = rewardData

    private val reportCaseLazy: Lazy<AdReportCase> =
        lazy { AdReportCase(AdRepository.Share.repository) }
    private val reportCase by reportCaseLazy

    fun requestAdReward(ecpm: Int, position: Int) {
        val sign = SignGenerator.instance.generateSign(ecpm, 0, 0)
        // GlobalScope lets this request finish even after the ViewModel is cleared.
        reportCase.invoke(
            AdRepository.Params(sign, position),
            GlobalScope
        ) {
            it.fold(::handleException, { rewardData.value = it })
        }
    }
}
