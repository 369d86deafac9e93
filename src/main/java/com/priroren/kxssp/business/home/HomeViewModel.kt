/*
 * Holds the home screen's state as LiveData and fills it from use cases that report back through a
 * Result callback, sending every failure to handleException. loadHome sets cashRate from the
 * server and converts gold amounts with it. requestReward uses the same rate and then reloads
 * home, so until loadHome has succeeded it uses the default rate. Drama unlock lists are read from
 * HomeCache before any network call. Video pages either replace the observed list or are appended
 * to a shared data set.
 */
package com.priroren.kxssp.business.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.AdRewardUseCase
import app.data.BarrageListUseCase
import app.data.ExtraRewardUseCase
import app.data.HomeCache
import app.data.HomeRepository
import app.data.HomeUseCase
import app.data.RewardUseCase
import app.data.UnlockedDramasUseCase
import app.repository.ConfigRepository
import com.mivono.base.vm.BaseViewModel
import com.priroren.kxssp.business.videogroup.DataSet
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.BarrageEntity
import com.priroren.kxssp.entity.FilmImp
import com.priroren.kxssp.entity.HomeEntity
import com.priroren.kxssp.entity.SimpleVideoBean
import com.priroren.kxssp.entity.UnlockEntity
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.report.AdReportCase
import com.priroren.kxssp.helper.ad.report.AdRepository
import com.priroren.kxssp.helper.video.VideoCacheManager
import utils.BigDecimalUtils
import security.SignGenerator
import video.usecase.VideoSourceUseCase
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.GlobalScope

class HomeViewModel : BaseViewModel() {
    /**
     * Keeps at most two decimals and drops trailing zeros; HALF_DOWN sends an exact tie to the
     * lower digit.
     */
    private val cashFormat = DecimalFormat("#.##").apply {
        roundingMode = RoundingMode.HALF_DOWN
    }
    /**
     * Whole numbers only, used for red-bag amounts of 100 yuan and above.
     */
    private val integerFormat = DecimalFormat("#").apply {
        roundingMode = RoundingMode.HALF_DOWN
    }
    /**
     * Default rate until handleHomeData overwrites it; handleHomeData and requestReward both
     * divide 1.0 by it, so it must stay nonzero.
     */
    var cashRate: Double = 1.0e-5
        private set

    private val homeData: MutableLiveData<HomeEntity> = MutableLiveData()
    val homeLive: LiveData<HomeEntity>
        get() = homeData

    private val redBagText: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = "0.0元"
    }
    val redBagTextLive: LiveData<String>
        get() = redBagText

    private val goldText: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = "0"
    }
    val goldTextLive: LiveData<String>
        get() = goldText

    private val goldCount: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = 4
    }
    val goldCountLive: LiveData<Int>
        get() = goldCount

    val columnCount: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = 4
    }
    val rowCount: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = 4
    }

    val titleText: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = ""
    }
    val subtitleText: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = ""
    }

    private val rewardData: MutableLiveData<AdReward> = MutableLiveData()
    private val rewardDataCopy: MutableLiveData<AdReward> = MutableLiveData()

    /**
     * Written only by reportAdEvent and exposed read-only as rewardLive.
     */
    private val rewardSource: MutableLiveData<AdReward> = MutableLiveData()
    val rewardLive: LiveData<AdReward>
        get() = rewardSource
    val rewardDetail: MutableLiveData<AdReward> = MutableLiveData()

    /**
     * Each dependency is built on first access, and every home use case shares this one repository
     * instance.
     */
    private val homeRepositoryLazy = lazy { HomeRepository.HomeRepositoryImpl() }
    private val homeRepository: HomeRepository by homeRepositoryLazy
    private val homeUseCaseLazy = lazy { HomeUseCase(homeRepository) }
    private val homeUseCase: HomeUseCase by homeUseCaseLazy

    private val unlockData: MutableLiveData<UnlockEntity> = MutableLiveData()
    val unlockLive: LiveData<UnlockEntity>
        get() = unlockData
    private val unlockedDramasUseCaseLazy =
        lazy { UnlockedDramasUseCase(homeRepository) }
    private val unlockedDramasUseCase: UnlockedDramasUseCase by unlockedDramasUseCaseLazy

    private val rewardUseCaseLazy =
        lazy { RewardUseCase(homeRepository) }
    private val rewardUseCase: RewardUseCase by rewardUseCaseLazy

    /**
     * Uses the shared repository from AdRepository.Share, not homeRepository.
     */
    private val adReportCaseLazy = lazy { AdReportCase(repository = AdRepository.Share.repository) }
    private val adReportCase: AdReportCase by adReportCaseLazy


    private val barrageData: MutableLiveData<List<BarrageEntity>> = MutableLiveData()
    val barrageLive: LiveData<List<BarrageEntity>>
        get() = barrageData
    private val barrageLoaderLazy = lazy { BarrageListUseCase(homeRepository) }
    private val barrageLoader: BarrageListUseCase by barrageLoaderLazy

    /**
     * Receives each reward that requestReward has converted.
     */
    private val rewardDetailData: MutableLiveData<AdReward> = MutableLiveData()
    val rewardDetailLive: LiveData<AdReward>
        get() = rewardDetailData
    private val rewardDetailSource: MutableLiveData<AdReward?> = MutableLiveData()
    private val rewardLoaderLazy = lazy { AdRewardUseCase(homeRepository) }
    private val rewardLoader: AdRewardUseCase by rewardLoaderLazy
    private val videoLiveSource: MutableLiveData<List<SimpleVideoBean>?> = MutableLiveData()
    private val extraRewardUseCaseLazy = lazy {
        ExtraRewardUseCase(repository = homeRepository)
    }
    private val videoSourceUseCaseLazy = lazy {
        VideoSourceUseCase(ConfigRepository.Holder.getInstance())
    }
    private val videoSourceUseCase: VideoSourceUseCase by videoSourceUseCaseLazy
    private val videoData: MutableLiveData<List<SimpleVideoBean>?> = MutableLiveData()
    val videoListLive: LiveData<List<SimpleVideoBean>?>
        get() = videoData


    /**
     * Gold is gold × (1 / cashRate) ÷ divisor, rounded to the nearest Int. With the default rate,
     * 1 / cashRate is 100000, so gold 3 becomes 300000 before the divide. BigDecimal.divide
     * without a scale throws if the quotient does not terminate.
     */
    private fun handleHomeData(value: HomeEntity) {
        // The rate is set before the conversions below, and it is also copied to GlobalInstance so
        // other code reads the same value.
        cashRate = value.cashRate
        GlobalInstance.instance.exchangeRate = cashRate
        BigDecimalUtils.instance.apply {
            value.gold = BigDecimal(value.gold).multiply(BigDecimal(1.0 / value.cashRate))
                .divide(this.divisor).toDouble().roundToInt()
            // Only a positive initGold is converted; zero or a negative value is left as it came.
            if (value.initGold > 0) {
                value.initGold =
                    BigDecimal(value.initGold).multiply(BigDecimal(1.0 / value.cashRate))
                        .divide(this.divisor).toDouble().roundToInt()
            }
        }
        goldText.value = "${value.gold}"
        // redBag is divided by 10000 to give yuan. For example, 1,234,567 reaches the branch and
        // shows "123元", while 12,345 shows "1.23元".
        if (value.redBag >= 1_000_000) {
            redBagText.value = "${integerFormat.format(value.redBag / 10000f)}元"
        } else {
            redBagText.value = "${cashFormat.format(value.redBag / 10000f)}元"
        }
        // The cache is filled before observers are notified, so a reader of HomeCache sees the
        // same entity.
        HomeCache.cachedHome = value
        homeData.value = value
    }

    fun loadHome() {
        homeUseCase.invoke(Unit, viewModelScope) { result ->
            result.fold(::handleException, ::handleHomeData)
        }
    }

    fun loadBarrages() {
        barrageLoader.invoke(Unit, viewModelScope) { result ->
            result.fold(::handleException) {
                barrageData.value = it
            }
        }
    }


    /**
     * Returns unlockLive at once. A cached list is published right away, while a fetched list
     * arrives later through the callback.
     */
    fun unlockDrama(drama: FilmImp): LiveData<UnlockEntity> {
        val list = HomeCache.instance.getDramaUnlockList(drama.id)
        if (list.isNullOrEmpty()) {
            unlockedDramasUseCase.invoke(drama) { result ->
                result.fold(::handleException) {
                    // The cached set stores the absolute value of each entry and drops duplicates
                    // and order. The published entity still carries the raw fetched list, so an
                    // entry "-3" is shown as "-3" now and as "3" when later read from the cache.
                    val s = HashSet<String>()
                    val list = ArrayList<String>()
                    it.forEach {
                        list.add(abs(it.toInt()).toString())
                    }
                    s.addAll(list)
                    HomeCache.instance.saveDramaUnlockList(drama.id, s)
                    unlockData.value = UnlockEntity(drama, it.toMutableList())
                }
            }
        } else {
            val source = ArrayList<String>()
            source.addAll(list)
            unlockData.value = UnlockEntity(drama, source)
        }
        return unlockLive
    }

    /**
     * Every fetched page is cached. If addToList is true, the page replaces videoData. If it is
     * false, the page is appended to DataSet.instance.items and no LiveData changes.
     */
    fun loadVideos(page: Int, count: Int, addToList: Boolean) {
        videoSourceUseCase.invoke(
            VideoSourceUseCase.Params(page, count),
            viewModelScope
        ) { result ->
            result.fold({
                handleException(it)
            }) {
                VideoCacheManager.cacheVideos(it.list)
                if (addToList) {
                    videoData.value = it.list
                } else {
                    DataSet.instance.items.addAll(it.list)
                }
            }
        }
    }

    /**
     * The sign is built from ecpm with both other arguments at 0. The call runs in GlobalScope, so
     * it is not cancelled when this ViewModel is cleared.
     */
    fun reportAdEvent(ecpm: Int, position: Int) {
        val sign = SignGenerator.instance.generateSign(ecpm, 0, 0)
        adReportCase.invoke(AdRepository.Params(sign, position), GlobalScope) { result ->
            result.fold(::handleException) { t ->
                rewardSource.value = t
            }
        }
    }




    /**
     * The caller's yb is added before conversion. For example, a server yb of 30 with yb 20 gives
     * 50, then ybD = 50 × (1 / cashRate) ÷ divisor, and yb becomes ybD rounded.
     */
    fun requestReward(video: Boolean, yb: Int = 0) {
        rewardLoader.invoke(video, viewModelScope) { result ->
            result.fold(
                //获取失败
                ::handleException
            ) {
                it.yb += yb
                it.ybD = BigDecimal(it.yb).multiply(BigDecimal(1.0 / cashRate))
                    .divide(BigDecimalUtils.instance.divisor).toDouble()
                it.yb = it.ybD.roundToInt()
                // yb has already been rounded from ybD here, so clearing ybD does not change yb.
                if (it.ybD > 1.0) {
                    it.ybD = 0.0
                }
                // Records which kind of reward was requested, for observers of rewardDetailLive.
                it.isVideo = video
                rewardDetailData.value = it
                //更新总YB
                loadHome()
            }
        }
    }


}
