/*
 * Drives a splash screen's startup steps: getting an access key, loading common config,
 * registering the device, logging in by auth code, fetching user info and loading a first page of
 * videos. Each step is a public method that calls a lazily built use case or ApiClient, then on
 * success writes results into GlobalInstance and MMKV and posts them to a LiveData the screen
 * observes. On failure a step schedules itself again on viewModelScope after a delay, counting
 * attempts in curRetryCount, and when the count reaches retryCount it posts its code to
 * statusData. The caller decides the order of steps, except that loginByAuthCode itself starts
 * fetchUserInfo and clipboard invite binding.
 */
package com.priroren.kxssp.business.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import animation.AnimationRegistry
import app.repository.AccountRepository
import app.repository.ConfigRepository
import callback.RequestCallback
import channel.ChannelConfig
import com.mivono.base.vm.BaseViewModel
import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.share.CoreMMKV
import com.priroren.kxssp.application.App
import com.priroren.kxssp.business.videogroup.DataSet
import com.priroren.kxssp.entity.AccessKey
import com.priroren.kxssp.entity.CommonConfig
import com.priroren.kxssp.entity.VideoSource
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.AdManager
import com.priroren.kxssp.helper.clip.HClipboard
import com.priroren.kxssp.helper.video.VideoCacheManager
import invite.InviteRepository
import invite.InviteUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.RegisterRequest
import sdk.ApiClient
import sdk.SdkInitializer
import security.SecurityManager
import usecase.AuthApi
import usecase.CacheUseCase
import usecase.ConfigUseCase
import usecase.LoginUseCase
import usecase.UserInfoUseCase
import video.usecase.VideoSourceUseCase

class SplashViewModel : BaseViewModel() {

    // Step that gave up after all retries: 0 access key, 1 config, 2 device register, 3 login, 5 videos
    val statusData = MutableLiveData<Int>()
    /**
     * Read-only views over the mutable holders, for observers outside the ViewModel.
     */
    val status: LiveData<Int> get() = statusData

    /**
     * Set by fetchAccessKey on success.
     */
    val accessKeyData = MutableLiveData<AccessKey>()
    val accessKey: LiveData<AccessKey> get() = accessKeyData

    /**
     * Set by loginByAuthCode on success, separately from accessKeyData, so observers can tell the
     * two steps apart.
     */
    val loginKeyData = MutableLiveData<AccessKey>()
    val loginKey: LiveData<AccessKey> get() = loginKeyData

    val configData = MutableLiveData<CommonConfig>()
    val config: LiveData<CommonConfig> get() = configData

    fun onConfigLoaded(config: CommonConfig) {
    }

    /**
     * Holds the Boolean the register request returns on success.
     */
    val registered = MutableLiveData<Boolean>()

    /**
     * Each dependency is built on first access; the account use cases share the one
     * AccountRepository instance from its holder.
     */
    private val repositoryLazy = lazy { AccountRepository.Holder.getInstance() }
    private val registerApiLazy = lazy { ConfigUseCase(repository) }
    private val authApiLazy = lazy { AuthApi(repository) }
    private val configUseCaseLazy = lazy { CacheUseCase(ConfigRepository.Holder.getInstance()) }
    private val loginApiLazy = lazy { LoginUseCase(repository) }
    private val userInfoLazy = lazy { UserInfoUseCase(repository) }
    private val inviteUseCaseLazy = lazy { InviteUseCase(InviteRepository.Holder.getInstance()) }
    private val videoUseCaseLazy = lazy { VideoSourceUseCase(ConfigRepository.Holder.getInstance()) }

    val repository: AccountRepository get() = repositoryLazy.value
    val registerApi: ConfigUseCase get() = registerApiLazy.value
    val authApi: AuthApi get() = authApiLazy.value
    val configUseCase: CacheUseCase get() = configUseCaseLazy.value
    val userInfoUseCase: UserInfoUseCase get() = userInfoLazy.value
    val inviteApi: InviteUseCase get() = inviteUseCaseLazy.value
    val videoUseCase: VideoSourceUseCase get() = videoUseCaseLazy.value

    /**
     * With the defaults, attempts run with curRetryCount 0, 1, 2 and 3, so four failures spaced
     * 2000 ms apart end with status 1.
     */
    fun fetchConfig(retryCount: Int = 3, curRetryCount: Int = 0, delayMillis: Long = 2000) {
        configUseCase(Unit, scope = GlobalScope) {
            it.fold({
                handleFailure(it)
                // A 401 client error stops the step with no retry and no status posted;
                // handleFailure has already seen it.
                if (it is ClientException &&
                    it.code == 401
                ) {
                    return@fold it
                }
                if (curRetryCount < retryCount) {
                    viewModelScope.launch {
                        delay(delayMillis)
                        fetchConfig(retryCount, curRetryCount + 1, delayMillis)
                    }
                } else {
                    statusData.value = 1
                }
            }) {
                // The config is cached in MMKV under the class's full name and also kept in
                // GlobalInstance before observers are notified.
                CoreMMKV.mmkv.encode(CommonConfig::class.java.name, it)
                GlobalInstance.commonConfig = it
                // onConfigLoaded is skipped while App.instance.state is 1.
                if (App.instance.state != 1) {
                    onConfigLoaded(it)
                }
                configData.value = it
                it
            }
        }
    }

    fun registerDevice(retryCount: Int = 3, curRetryCount: Int = 0, delayMillis: Long = 2000) {
        viewModelScope.launch {
            val buffer = StringBuilder()
            withContext(Dispatchers.IO) {
                try {
                    // Builds a comma-joined list of animation names, for example "a", "b" gives
                    // "a,b," and deleteCharAt trims it to "a,b". With no names deleteCharAt(-1)
                    // throws, the catch logs it, and an empty string is sent.
                    AnimationRegistry.getNames().forEach {
                        buffer.append(it).append(",")
                    }
                    buffer.deleteCharAt(buffer.length - 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The register request carries the uid, the channel id and the joined names, and
                // is issued inside the IO context.
                ApiClient.getInstance().request(
                    RegisterRequest(
                        GlobalInstance.uid,
                        "",
                        ChannelConfig.getChannelId(),
                        buffer.toString()
                    ), object : RequestCallback {
                        // Any failure message triggers a retry here, with no 401 check; status 2
                        // is posted once retries run out.
                        override fun onFailed(message: String?) {
                            if (curRetryCount < retryCount) {
                                viewModelScope.launch {
                                    delay(delayMillis)
                                    registerDevice(retryCount, curRetryCount + 1, delayMillis)
                                }
                            } else {
                                statusData.value = 2
                            }
                        }

                        override fun onSuccess(data: Any?) {
                            // The success payload is read as a Boolean and passed both to
                            // App.setReady and to the registered LiveData.
                            val isRegistered = data as Boolean
                            App.setReady(isRegistered)
                            registered.value = isRegistered
                        }
                    }
                )
            }
        }
    }

    /**
     * Same retry and 401 handling as fetchConfig; exhausting retries posts status 0.
     */
    fun fetchAccessKey(retryCount: Int = 3, curRetryCount: Int = 0, delayMillis: Long = 2000) {
        registerApi(Unit, scope = viewModelScope) {
            it.fold({
                handleFailure(it)
                if (it is ClientException &&
                    it.code == 401
                ) {
                    return@fold it
                }
                if (curRetryCount < retryCount) {
                    viewModelScope.launch {
                        delay(delayMillis)
                        fetchAccessKey(retryCount, curRetryCount + 1, delayMillis)
                    }
                } else {
                    statusData.value = 0
                }
            }) { accessKey ->
                GlobalInstance.accessKey = accessKey.accessKey
                // The new key replaces the old one in memory and in MMKV under "accessKey".
                CoreMMKV.mmkv.encode("accessKey", accessKey.accessKey)
                // The cached user is deleted and cleared, so GlobalInstance.user stays null until
                // fetchUserInfo succeeds again.
                GlobalInstance.user?.delete()
                GlobalInstance.user = null
                accessKeyData.value = accessKey
                accessKey
            }
        }
    }

    /**
     * Binds an invite code taken from the clipboard; nothing is sent when the code is null or
     * empty, and both outcomes of the call are ignored.
     */
    fun bindClipboardInvite() {
        val inviteCode = HClipboard.getInviteCode()
        if (inviteCode.isNullOrEmpty()) return
        inviteApi(inviteCode, GlobalScope) {
            it.fold({ }, { })
        }
    }

    /**
     * The auth code is sent under the "authCode" key, and every retry reuses the same code;
     * exhausting retries posts status 3.
     */
    fun loginByAuthCode(authCode: String, retryCount: Int = 3, curRetryCount: Int = 0, delayMillis: Long = 2000) {
        val params = HashMap<String, Any>()
        params["authCode"] = authCode
        authApi(params, viewModelScope) {
            it.fold({
                handleFailure(it)
                if (it is ClientException &&
                    it.code == 401
                ) {
                    return@fold it
                }
                if (curRetryCount < retryCount) {
                    viewModelScope.launch {
                        delay(delayMillis)
                        loginByAuthCode(authCode, retryCount, curRetryCount + 1, delayMillis)
                    }
                } else {
                    statusData.value = 3
                }
            }) { accessKey ->
                GlobalInstance.accessKey = accessKey.accessKey
                CoreMMKV.mmkv.encode("accessKey", accessKey.accessKey)
                fetchUserInfo()
                SecurityManager.report("register", 3)
                bindClipboardInvite()
                loginKeyData.value = accessKey
                SecurityManager.report("login", 1)
                SdkInitializer.initSdk("")
                accessKey
            }
        }
    }

    /**
     * Unlike the other steps, this one has no 401 check and never writes statusData.
     */
    fun fetchUserInfo(retryCount: Int = 3, curRetryCount: Int = 0, delayMillis: Long = 2000) {
        userInfoUseCase(Unit, scope = GlobalScope) {
            it.fold({
                handleFailure(it)
                // Retries continue while curRetryCount < retryCount, so the defaults allow three
                // retries. No status is posted when they run out.
                if (curRetryCount < retryCount) {
                    viewModelScope.launch {
                        delay(delayMillis)
                        fetchUserInfo(retryCount, curRetryCount + 1, delayMillis)
                    }
                }
                Unit
            }) {
                // The fetched user is saved and made global; the ad SDK's user id is refreshed
                // only if AdManager reports the SDK as valid.
                it.save()
                GlobalInstance.user = it
                if (AdManager.adSdkIsValid()) {
                    AdManager.updateUserId("refreshUserInfo")
                }
                it
            }
        }
    }

    val videoSourceData = MutableLiveData<VideoSource>()
    fun loadVideos(retryCount: Int = 3, curRetryCount: Int = 0, delayMillis: Long = 2000): LiveData<VideoSource> {
        // The stored start id wraps back to 1 once it passes 100
        var lastVideoId = CoreMMKV.mmkv.decodeInt("lastVideoId", 1)
        if (lastVideoId > 100) {
            CoreMMKV.mmkv.encode("lastVideoId", 1)
            lastVideoId = 1
        }
        // Asks for a page of 10 videos starting at the stored id.
        videoUseCase(
            VideoSourceUseCase.Params(
                lastVideoId,
                10
            ), scope = GlobalScope
        ) {
            it.fold({
                // A 401 returns before handleFailure is reached; other failures retry, or post
                // status 5, and are then passed to handleFailure.
                if (it is ClientException &&
                    it.code == 401
                ) {
                    return@fold it
                }
                if (curRetryCount < retryCount) {
                    viewModelScope.launch {
                        delay(delayMillis)
                        loadVideos(retryCount, curRetryCount + 1)
                    }
                } else {
                    statusData.value = 5
                }
                handleFailure(it)
            }, {
                // The new list is cached through VideoCacheManager and then replaces the contents
                // of the shared DataSet.items.
                VideoCacheManager.cacheVideos(it.list)
                if (DataSet.items.isNotEmpty()) {
                    DataSet.items.clear()
                }
                DataSet.items.addAll(it.list)
                videoSourceData.value = it
                it
            })
        }
        // Every call returns the same videoSourceData instance, which gets its value only later,
        // when a request succeeds.
        return videoSourceData
    }
}
