/*
 * Holds the state for a playback screen: home balance, drama unlock lists and several kinds of
 * reward results, each exposed as read-only LiveData backed by a private MutableLiveData. Each
 * request passes a use case a callback that folds the result into either the shared exception
 * handler or a handler that converts amounts and posts the value. Server coin amounts are rescaled
 * with the exchange rate saved by the latest home load, so loadHomeData should run before rewards
 * are submitted. Unlock lists are read from and written to HomeCache, which decides whether a
 * network call happens at all.
 */
package com.priroren.kxssp.business.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivono.base.vm.BaseViewModel
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.FilmImp
import com.priroren.kxssp.entity.HomeEntity
import com.priroren.kxssp.entity.UnlockEntity
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.report.AdReportCase
import com.priroren.kxssp.helper.ad.report.AdRepository
import utils.BigDecimalUtils
import app.data.AdRewardUseCase
import app.data.HomeCache
import app.data.HomeRepository
import app.data.HomeUseCase
import app.data.RewardUseCase
import app.data.UnlockedDramasUseCase
import security.SignGenerator
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.GlobalScope

class PlayViewModel : BaseViewModel() {
    // 定义十进制格式化格式
    private val yuanFormat = DecimalFormat("#.##").apply {
        roundingMode = RoundingMode.HALF_DOWN
    }
    private val wholeFormat = DecimalFormat("#").apply {
        roundingMode = RoundingMode.HALF_DOWN
    }

    /**
     * Used by every reward conversion; keeps this small default until handleHomeData stores the
     * server's cashRate.
     */
    var exchangeRate = 0.00001
        private set
    private val homeData: MutableLiveData<HomeEntity> = MutableLiveData()
    val homeDataLive: LiveData<HomeEntity> = homeData
    private val redBagText = MutableLiveData<String>().apply { value = "0.0元" }
    val redBagTextLive: LiveData<String> = redBagText
    private val goldText = MutableLiveData<String>().apply { value = "0" }
    val goldTextLive: LiveData<String> = goldText
    private val adRewardData = MutableLiveData<AdReward>()
    private val extraRewardData = MutableLiveData<AdReward>()
    private val indexRewardData = MutableLiveData<AdReward>()

    val indexRewardLive: LiveData<AdReward> = indexRewardData
    val extraRewardLive: LiveData<AdReward> = extraRewardData
    val adRewardLive: LiveData<AdReward> = adRewardData

    private val playRepository : HomeRepository by lazy {
        HomeRepository.HomeRepositoryImpl()
    }

    private val homeUseCase: HomeUseCase by lazy {
        HomeUseCase(playRepository)
    }
    private fun handleHomeData(entity: HomeEntity) {
        exchangeRate = entity.cashRate
        GlobalInstance.instance.exchangeRate = exchangeRate
        // The coin count is multiplied by the reciprocal of cashRate and divided by the shared
        // divisor, then rounded to an Int that overwrites entity.gold in place.
        val gold =
            BigDecimal(entity.gold).multiply(BigDecimal(1 / entity.cashRate))
                .divide(BigDecimalUtils.instance.divisor)
                .toDouble()
        entity.gold = gold.roundToInt()
        // A zero or negative initGold is left unconverted.
        if(entity.initGold > 0){
            entity.initGold =
                BigDecimal(entity.initGold).multiply(BigDecimal(1 / entity.cashRate))
                    .divide(BigDecimalUtils.instance.divisor)
                    .toDouble().roundToInt()
        }
        goldText.value = entity.gold.toString()
        // redBag is divided by 10000 for display: 1500000 shows as "150元" with no decimals, while
        // 12345 shows as "1.23元".
        if (entity.redBag >= (10000 * 100)) {
            redBagText.value = wholeFormat.format(entity.redBag / (100f * 100)) + "元"
        } else {
            redBagText.value = yuanFormat.format(entity.redBag / (100f * 100)) + "元"
        }
        // Posted last, so observers see the entity with gold and initGold already converted.
        homeData.value = entity
    }

    private val unlockData:MutableLiveData<UnlockEntity> = MutableLiveData()
    val unlockLive: LiveData<UnlockEntity> = unlockData
    private val dramaUnlockUseCase : UnlockedDramasUseCase by lazy {
        UnlockedDramasUseCase(playRepository)
    }

    fun requestDramaUnlock(drama: FilmImp): LiveData<UnlockEntity> {
        val savedUnlocks = HomeCache.instance.getDramaUnlockList(drama.id)
        // A cached non-empty list skips the network and posts synchronously; otherwise the value
        // arrives later through the use-case callback.
        if(savedUnlocks == null || savedUnlocks.isEmpty()){
            dramaUnlockUseCase(drama) { result ->
                result.fold(::handleException){

                    // cache the unlocked indexes as positive numbers
                    val unlockedList = it.map { i -> abs(i.toInt()).toString() }
                    val unlockedSet = HashSet<String>()
                    unlockedSet.addAll(unlockedList)
                    HomeCache.instance.saveDramaUnlockList(drama.id,unlockedSet)
                    unlockData.value = UnlockEntity(drama, it.toMutableList())
                    it
                }
            }
        }else{
            val unlocks = ArrayList<String>()
            unlocks.addAll(savedUnlocks)
            unlockData.value = UnlockEntity(drama,unlocks)
        }

        // The same LiveData is returned on both paths, so callers observe it rather than read it
        // right away.
        return unlockLive
    }

    private val rewardUseCase : RewardUseCase by lazy {
        RewardUseCase(playRepository)
    }

    fun submitReward(dramaId: Long, subId: String, isVideo: Boolean = false,extra: Int = 0) {
        if(isVideo){
            // The cache is updated before the request runs and whatever its outcome; a subId such
            // as "3-4" adds "3" and "4".
            HomeCache.instance.addDramaUnlocks(dramaId, subId.split('-'))
        }

        rewardUseCase(RewardUseCase.RewardParams(dramaId.toString(),subId,isVideo)){
            it.fold(::handleException){ reward ->
                reward.yb += extra

                val yb =
                    BigDecimal(reward.yb).multiply(BigDecimal(1 / exchangeRate))
                        .divide(BigDecimalUtils.instance.divisor)
                        .toDouble()
                reward.yb = yb.roundToInt()
                reward.isVideo = isVideo
                extraRewardData.value = reward
                reward
            }
        }
    }

    fun loadHomeData() {
        homeUseCase(Unit, viewModelScope) { result ->
            result.fold(::handleException, ::handleHomeData)
        }
    }

    private val adReportCase: AdReportCase by lazy {
        AdReportCase(AdRepository.Share.repository)
    }

    /**
     * Results go to indexRewardLive; reportType fills the Params slot that requestIndexAd fills
     * with rewardYb.
     */
    fun requestAd(

        rewardType: Int,
        reportType: Int
    ) {
        val sign = SignGenerator.instance.generateSign(rewardType, 0, 0)
        adReportCase(
            AdRepository.Params(
                sign, reportType
            ), scope = GlobalScope
        ) {
            it.fold(::handleException) {
                indexRewardData.value = it
                it
            }
        }
    }
    fun requestIndexAd(

        rewardType: Int,
        rewardYb: Int,
        index: Int
    ) {
        val sign = SignGenerator.instance.generateSign(rewardType, 0, 0)
        adReportCase(
            AdRepository.Params(
                sign, rewardYb
            ), scope = GlobalScope
        ) {
            it.fold(::handleException) {
                // The caller's index is attached so observers of adRewardLive can match the reward
                // to the position that asked for it.
                it.index = index
                adRewardData.value = it
                it
            }
        }
    }


    private val videoRewardData = MutableLiveData<AdReward>()
    val videoRewardLive:LiveData<AdReward> = videoRewardData
    private val videoRewardCase : AdRewardUseCase by lazy {
        AdRewardUseCase(playRepository)
    }
    fun requestVideoReward(video:Boolean,yb: Int = 0) {
        videoRewardCase(video, viewModelScope){
            it.fold(::handleException){
                it.yb = it.yb + yb
                // ybD keeps the unrounded converted amount; yb becomes its rounded value.
                it.ybD =
                    BigDecimal(it.yb).multiply(BigDecimal(1 / exchangeRate))
                        .divide(BigDecimalUtils.instance.divisor)
                        .toDouble()
                it.yb = it.ybD.roundToInt()
                // Only fractions up to 1 survive: 0.4 gives yb 0 and ybD 0.4, while 2.6 gives yb 3
                // and ybD 0.0.
                if (it.ybD > 1) it.ybD = 0.0
                it.isVideo = video
                videoRewardData.value = it
                // Reloads home data so the gold and red-bag texts reflect the new reward.
                loadHomeData()
                it
            }
        }
    }

}
