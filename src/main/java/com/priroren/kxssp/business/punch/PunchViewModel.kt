/*
 * Loads check-in data and claims check-in rewards through two use cases that share one lazily
 * built repository, and publishes the results as LiveData. Each use case runs in viewModelScope
 * and folds its result into handleException on failure or into a state update on success. A
 * claimed reward triggers a fresh fetch, so the active-day count is refreshed after the claim.
 */
package com.priroren.kxssp.business.punch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.punch.GetPunchDataUseCase
import app.punch.PunchRepository
import app.punch.ReceivePunchRewardUseCase
import com.mivono.base.vm.BaseViewModel
import com.priroren.kxssp.entity.PunchData
import com.priroren.kxssp.entity.PunchReward

class PunchViewModel : BaseViewModel() {

    private val repository: PunchRepository by lazy {
        PunchRepository.PunchRepositoryImpl()
    }

    private val punchUseCase: GetPunchDataUseCase by lazy {
        GetPunchDataUseCase(repository)
    }

    private val rewardUseCase: ReceivePunchRewardUseCase by lazy {
        ReceivePunchRewardUseCase(repository)
    }

    private val punchData = MutableLiveData<PunchData>()
    val punchDataLive: LiveData<PunchData> = punchData

    // 累计签到天数
    private val activeDays = MutableLiveData<String>()
    val activeDaysLive: LiveData<String> = activeDays

    // 打卡奖励
    private val punchReward = MutableLiveData<PunchReward>()

    private fun handlePunchData(data: PunchData) {
        punchData.value = data
        // Active days are updated only when the value is non-null. The value is passed through
        // toInt and back to a String, so a 7 is published as "7".
        data.activeDays?.toInt()?.let {
            activeDays.value = it.toString()
        }
    }

    fun fetchPunchData() = punchUseCase(Unit, viewModelScope) { result ->
        result.fold(::handleException, ::handlePunchData)
    }

    fun loadReward(id: Int, target: Int): LiveData<PunchReward> = rewardUseCase(id, viewModelScope) { result ->
        result.fold(::handleException) {
            it.target = target
            punchReward.value = it
            fetchPunchData()
            it
        }
    }.run {
        // Every call returns the same punchReward LiveData, so an observer also sees rewards
        // claimed by later calls.
        punchReward
    }
}
