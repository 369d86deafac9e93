/*
 * Exercises the data layer's use cases and repositories against Backend.server under Robolectric,
 * awaiting each result synchronously with await(...) and reading it with value() or, for failures,
 * as Either.Left. Before every test a key from ConfigUseCase is put into GlobalInstance.accessKey,
 * which the later requests depend on, as the 401 test shows by overwriting it. Balances, task
 * states and punch data are moved by reporting ad views through watchAds, then read back to check
 * the server's bookkeeping. The last two tests check how failures map onto exception types:
 * ClientException with code 401 for an unknown key, NetworkException for a port with no listener.
 */
package com.priroren.kxssp

import app.data.HomeRepository
import app.data.HomeUseCase
import app.punch.GetPunchDataUseCase
import app.punch.PunchApi
import app.punch.PunchRepository
import app.punch.ReceivePunchRewardUseCase
import app.repository.AccountRepository
import app.repository.ConfigRepository
import app.task.GetTaskListUseCase
import app.task.ReceiveRewardUseCase
import app.task.TaskRepository
import app.withdraw.GetWithdrawRecordsUseCase
import app.withdraw.WithdrawRepository
import app.withdraw.WithdrawUseCase
import app.withdraw.YbWithdrawUseCase
import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.exceptions.ServerException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.helper.NetHelper
import com.priroren.kxssp.entity.PunchData
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.report.AdReportCase
import com.priroren.kxssp.helper.ad.report.AdRepository
import com.priroren.kxssp.helper.video.VideoCacheManager
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import security.SignGenerator
import usecase.AuthApi
import usecase.CacheUseCase
import usecase.ConfigUseCase
import usecase.UserInfoUseCase
import video.usecase.VideoSourceUseCase

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    /**
     * The account repository comes from its holder's shared instance, while the other cases and
     * repositories are built anew; JUnit 4 makes a new test instance for each test method.
     */
    private val account = AccountRepository.Holder.getInstance()
    private val home = HomeUseCase(HomeRepository.HomeRepositoryImpl())
    private val report = AdReportCase(AdRepository.Share.repository)
    private val tasks = GetTaskListUseCase(TaskRepository.TaskRepositoryImpl())
    private val punch = PunchRepository.PunchRepositoryImpl()
    private val withdraw = WithdrawRepository.WithdrawRepositoryImpl()

    @Before
    fun register() {
        // The value is unused, so the line is there only for what initialising Backend.server
        // does, before any request is made.
        Backend.server
        GlobalInstance.accessKey = ConfigUseCase(account).await(Unit).value().accessKey
    }

    /**
     * Reports n ad views at one position, each awaited in turn with a sign from SignGenerator for
     * that position; the rewards are dropped, since callers only need the server's counts, e.g.
     * three views at position 2 open three boxes.
     */
    private fun watchAds(n: Int, position: Int) = repeat(n) { report.await(AdRepository.Params(SignGenerator.generateSign(position), position)).value() }

    @Test
    fun registerThenUserInfoThenConfig() {
        // The user read back must be the registered one (its numeric id as text equals
        // GlobalInstance.uid), and that user is restricted.
        val user = UserInfoUseCase(account).await(Unit).value()
        assertEquals(GlobalInstance.uid, user.id.toString())
        assertTrue(user.isRestricted)
        // The cached common config must give 1002 as the reward-video position and 3 circle turns.
        val config = CacheUseCase(ConfigRepository.Holder.getInstance()).await(Unit).value()
        assertEquals(1002, config.adConf()?.rewardVideo)
        assertEquals(3, config.circleConf?.turns)
    }

    @Test
    fun rewardedVideoReportRaisesBalance() {
        // The balance is read before and after a single report at position 1, so exactly reward.yb
        // must be added to gold and reward.red to redBag; a report that paid twice or not at all
        // fails.
        val before = home.await(Unit).value()
        val reward = report.await(AdRepository.Params(SignGenerator.generateSign(1), 1)).value()
        val after = home.await(Unit).value()
        assertTrue(reward.yb > 0 && reward.red > 0)
        assertEquals(before.gold + reward.yb, after.gold)
        assertEquals(before.redBag + reward.red, after.redBag)
    }

    @Test
    fun taskClaimMovesTaskToDone() {
        watchAds(3, 2) // three boxes opened: the box task (id 4) can be claimed
        // Here state 1 means claimable: task 4 shows 1 after the three boxes and 2 once it has
        // been claimed.
        assertEquals(1, tasks.await(Unit).value().taskList.first { it.id == 4 }.state)
        // TaskParams(4, true) claims task 4, and the answer is the gold paid, which must be 1200.
        val gold = ReceiveRewardUseCase(TaskRepository.TaskRepositoryImpl()).await(TaskRepository.TaskParams(4, true)).value()
        val list = tasks.await(Unit).value()
        assertEquals(2, list.taskList.first { it.id == 4 }.state)
        assertEquals(1200, gold)
    }

    @Test
    fun punchClaim() {
        // With no ad watched yet, the claim for day 1 is refused as Either.Left carrying a
        // ServerException with code 500.
        val refused = ReceivePunchRewardUseCase(punch).await(1)
        assertTrue(refused is Either.Left && (refused.a as ServerException).code == 500)
        watchAds(5, 1) // an active day
        // After the active day the same claim pays 3000, and the punch data then counts one active
        // day, with item 1 at status 1.
        assertEquals(3000, ReceivePunchRewardUseCase(punch).await(1).value().reward)
        val data = GetPunchDataUseCase(punch).await(Unit).value()
        assertEquals(1, data.activeDays)
        assertEquals(1, data.itemList!!.first { it.id == 1 }.status)
    }

    @Test
    fun withdrawalLowersBalanceAndShowsInRecords() {
        // Logging in through AuthApi with an auth code built from the uid replaces the key, and
        // the withdrawal calls below run on the new one.
        GlobalInstance.accessKey = AuthApi(account).await(hashMapOf("authCode" to "wx-${GlobalInstance.uid}")).value().accessKey
        watchAds(1, 1)
        // Gold is read, the withdrawal runs, and a second read must show 0, so the whole balance
        // is taken.
        val gold = YbWithdrawUseCase(withdraw).await(Unit).value().gold
        val cash = WithdrawUseCase(withdraw).await(Unit).value().cash
        assertEquals(0, YbWithdrawUseCase(withdraw).await(Unit).value().gold)
        assertTrue(gold > 0 && cash > 0)
        val records = GetWithdrawRecordsUseCase(withdraw).await(Unit).value()
        // There must be exactly one record, with amount gold / 100 in integer division; for
        // example, gold 3000 gives 30.
        assertEquals(listOf(gold / 100), records.map { it.amount })
    }

    @Test
    fun videoSourceIsCachedToDisk() {
        // Params (5, 1) must give a single video, and its id must be 5.
        val video = VideoSourceUseCase(ConfigRepository.Holder.getInstance()).await(VideoSourceUseCase.Params(5, 1)).value().list.single()
        assertEquals(5, video.id)
        assertEquals(video.url, VideoCacheManager.getVideoRes(video)) // not cached yet: the download starts
        // Polls every 20 ms for at most 10 s until getVideoRes stops returning the remote url. If
        // it times out, the url is read as a file path, its length is 0, and the 4096-byte check
        // fails.
        val end = System.currentTimeMillis() + 10_000
        while (VideoCacheManager.getVideoRes(video) == video.url && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(4096L, File(VideoCacheManager.getVideoRes(video)).length())
    }

    @Test
    fun unknownKeyGivesClientException401() {
        // The server does not know this key, so the home request must fail with a client error of
        // code 401 rather than a server or network error.
        GlobalInstance.accessKey = "k_1_unknown"
        val result = home.await(Unit)
        assertEquals(401, ((result as Either.Left).a as ClientException).code)
    }

    @Test
    fun closedPortGivesNetworkException() {
        // ServerSocket(0) takes a free port and use closes it at once, so nothing is listening
        // there when Retrofit connects.
        val port = ServerSocket(0).use { it.localPort }
        val api = NetHelper.newRetrofit("http://127.0.0.1:$port/").create(PunchApi::class.java)
        // punch.request is called directly with the unreachable call and an identity mapper; the
        // result must be Left holding a NetworkException.
        val result = punch.request(api.fetchPunchData(), { it }, PunchData())
        assertTrue((result as Either.Left).a is NetworkException)
    }
}
