/*
 * Loads the task list, converts every raw amount into displayed coins, orders the tasks and
 * publishes the results through LiveData. fetchTaskList feeds handleTaskList, which caches the
 * exchange rate in GlobalInstance. reportAd and claimReward read that cached rate for their own
 * conversions, post the converted amount to adRewardLive and then call fetchTaskList again so the
 * balances refresh. Each conversion multiplies by 1 / rate, divides by BigDecimalUtils.divisor and
 * rounds to an Int.
 */
package com.priroren.kxssp.business.task

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mivono.base.vm.BaseViewModel
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.entity.Task
import com.priroren.kxssp.entity.TaskEntity
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.report.AdReportCase
import com.priroren.kxssp.helper.ad.report.AdRepository

import app.format.CashFormatter
import security.SignGenerator
import app.task.GetAdVideoUseCase
import app.task.GetTaskListUseCase
import app.task.ReceiveRewardUseCase
import app.task.TaskRepository
import utils.BigDecimalUtils

import java.math.BigDecimal

import kotlin.math.roundToInt

class TaskViewModel : BaseViewModel() {

    // 状态管理
    private val _redBagText = MutableLiveData<String>("0.0元")
    val redBagLiveState: LiveData<String> = _redBagText

    private val _goldText = MutableLiveData<String>("0")
    val goldTextLive: LiveData<String> = _goldText

    private val _tabCount = MutableLiveData<Int>(4)
    val tabCountLiveState: LiveData<Int> = _tabCount

    private val _boxTime = MutableLiveData<Int>().apply { value = 4 }
    private val _boxTimeState = MutableLiveData<String>().apply { value = "" }

    private val _subTitle = MutableLiveData<String>("")
    val subTitleState: LiveData<String> = _subTitle

    private val _taskEntity = MutableLiveData<TaskEntity>()
    val taskEntityLive: LiveData<TaskEntity> = _taskEntity

    private val _taskList = MutableLiveData<List<Task>>()
    val taskListLive: LiveData<List<Task>> = _taskList

    private val _claimReward = MutableLiveData<Task>()

    private val _adReward = MutableLiveData<AdReward>()
    val adRewardLive: LiveData<AdReward> = _adReward

    /**
     * Created lazily once, so the three task use cases all share this one repository.
     */
    private val repository: TaskRepository.TaskRepositoryImpl by lazy { TaskRepository.TaskRepositoryImpl() }

    private val taskListUseCase: GetTaskListUseCase by lazy { GetTaskListUseCase(repository) }

    private val adVideoUseCase: GetAdVideoUseCase by lazy { GetAdVideoUseCase(repository) }

    private val receiveRewardUseCase: ReceiveRewardUseCase by lazy { ReceiveRewardUseCase(repository) }

    private val reportAdUseCase: AdReportCase by lazy {
        AdReportCase(AdRepository.Share.repository)
    }

    /**
     * Mutates the fetched entity in place, so the amounts it later exposes through taskEntityLive
     * are already converted. A cashRate of 0 makes 1.0 / rate infinite, which the BigDecimal
     * constructor rejects with NumberFormatException.
     */
    private fun handleTaskList(taskEntity: TaskEntity) {
        // 缓存计算比例
        GlobalInstance.exchangeRate = taskEntity.cashRate

        // With exchangeRate 10, gold 5000 becomes 500 before the divide by the divisor. roundToInt
        // rounds ties upward, so a result of 2.5 becomes 3.
        taskEntity.gold = taskEntity.gold
            .toBigDecimal()
            .multiply(BigDecimal(1.0 / GlobalInstance.exchangeRate))
            .divide(BigDecimalUtils.divisor)
            .toDouble()
            .roundToInt()

        // Task 比例
        val originalTaskList = taskEntity.taskList

        // 分层数据
        val finalList = ArrayList<Task>()
        // Type 1 tasks come first, then other tasks in state 1, then the rest by ascending state.
        // filter keeps the server order within the first two groups.
        finalList.addAll(originalTaskList.filter { it.type == 1 })
        finalList.addAll(originalTaskList.filter { it.type != 1 }.filter { it.state == 1 })
        val stateList = originalTaskList.filter { it.type != 1 }.filter { it.state != 1 }

        // sortedWith is stable, so tasks with equal state keep their server order.
        val sortedList = stateList.sortedWith(TaskStateComparator())
        finalList.addAll(sortedList)

        // Each task is converted exactly once, because the three groups split the original list
        // without overlap.
        finalList.forEach { task: Task ->
            task.reward = task.reward
                .toBigDecimal()
                .multiply(BigDecimal(1.0 / GlobalInstance.exchangeRate))
                .divide(BigDecimalUtils.divisor)
                .toDouble()
                .roundToInt()
        }

        _taskList.value = finalList

        // Sign 比例
        val signList = taskEntity.signData.list
        signList.forEach {
            it.reward = it.reward.toBigDecimal()
                .multiply(
                    (BigDecimal(1.0 / GlobalInstance.exchangeRate)),
                )
                .divide(BigDecimalUtils.divisor)
                .toDouble()
                .roundToInt()
        }
        taskEntity.signData.signReward = taskEntity.signData.signReward.toBigDecimal()
            .multiply(BigDecimal(1.0 / GlobalInstance.exchangeRate))
            .divide(BigDecimalUtils.divisor)
            .toDouble()
            .roundToInt()

        // Gold

        val gold = taskEntity.gold
        _goldText.value = gold.toString()

        // RedBag
        val redbag = taskEntity.redBag
        // The red bag amount skips the rate conversion and only goes through CashFormatter before
        // the yuan suffix is added.
        _redBagText.value = CashFormatter.formatCashInt(redbag) + "元"

        // TaskEntity
        _taskEntity.value = taskEntity
    }

    fun fetchTaskList() {
        // Failures go to the base class handleException, and a success goes to handleTaskList.
        taskListUseCase.invoke(Unit, viewModelScope) { result ->
            result.fold(::handleException, ::handleTaskList)
        }
    }

    /**
     * ecpm only feeds the signature, which is sent together with position. A successful response
     * has its yb converted with the cached rate before it is published and the list is refetched.
     */
    fun reportAd(ecpm: Int, position: Int) {
        // 生成 signature
        val signature =
            SignGenerator.generateSign(ecpm)

        // 请求接口来上报广告任务
        reportAdUseCase.invoke(
            AdRepository.Params(signature, position),
            viewModelScope
        ) { result ->
            result.fold(::handleException) { response ->
                // cash 比例
                response.yb = response.yb
                    .toBigDecimal()
                    .multiply(BigDecimal(1.0 / GlobalInstance.exchangeRate))
                    .divide(BigDecimalUtils.divisor)
                    .toDouble()
                    .roundToInt()

                // 刷新 reward
                _adReward.value = response

                // 刷新 TaskList
                fetchTaskList()
                response
            }
        }
    }

    /**
     * isVideo is forwarded in TaskParams. The returned gold goes through the same conversion, and
     * AdReward(0, yb) reuses adRewardLive so claimed rewards reach the same observers as ad
     * rewards.
     */
    fun claimReward(taskId: Int, isVideo: Boolean) {
        receiveRewardUseCase.invoke(
            TaskRepository.TaskParams(taskId, isVideo),
            viewModelScope
        ) { result ->
            result.fold(::handleException) { gold ->
                val yb = gold
                    .toBigDecimal()
                    .multiply(BigDecimal(1.0 / GlobalInstance.exchangeRate))
                    .divide(BigDecimalUtils.divisor)
                    .toDouble()
                    .roundToInt()
                // 刷新 reward
                _adReward.value = AdReward(0, yb)

                // 刷新 TaskList
                fetchTaskList()
                gold
            }
        }
    }

    /**
     * Compares by state only. Ties return 0, so the stable sort above keeps their order.
     */
    private class TaskStateComparator : Comparator<Task> {
        override fun compare(o1: Task, o2: Task): Int {
            return compareValues(o1.state, o2.state) // 按状态排序
        }
    }


}
