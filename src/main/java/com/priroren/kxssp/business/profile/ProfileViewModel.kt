/*
 * Loads the current user's profile through GetUserMessageUseCase and exposes the photo URL,
 * nickname, user id text and full UserData as LiveData. fetchUserMessage runs the use case in
 * viewModelScope and sends a failure to handleException and a success to handleUserMessage. On
 * success, the photo URL and anonymous flag are also copied onto GlobalInstance.user when that
 * object exists.
 */
package com.priroren.kxssp.business.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivono.base.vm.BaseViewModel
import com.priroren.kxssp.entity.UserData
import com.priroren.kxssp.entity.UserMessage
import com.priroren.kxssp.global.GlobalInstance
import app.user.GetUserMessageUseCase
import app.user.UserRepository

class ProfileViewModel : BaseViewModel() {
    private val photoUrlData = MutableLiveData("")
    val photoUrl: LiveData<String> = photoUrlData

    private val nickNameData = MutableLiveData("")
    val nickName: LiveData<String> = nickNameData

    private val userIdData = MutableLiveData("")
    val userIdText: LiveData<String> = userIdData

    private val userDataLive = MutableLiveData<UserData>()
    val userData: LiveData<UserData> = userDataLive

    /**
     * The repository and the use case that wraps it are built on the first fetchUserMessage call,
     * not when the view model is created.
     */
    private val repositoryLazy = lazy { UserRepository.UserRepositoryImpl() }

    private val useCaseLazy = lazy { GetUserMessageUseCase(getRepository()) }

    private fun getRepository(): UserRepository = repositoryLazy.value

    private fun getUseCase() = useCaseLazy.value
    private fun handleUserMessage(data: UserMessage) {
        data.userData?.also {
            GlobalInstance.user?.apply {
                photoUrl = it.photoUrl
            }
            GlobalInstance.user?.apply {
                isAnonymous = it.anonymousUser
            }
            userDataLive.value = it
            // A null field leaves the previously published value unchanged instead of clearing it.
            it.photoUrl?.also { url -> photoUrlData.value = url }
            it.nickName?.also { nickName -> nickNameData.value = nickName }
            // The id passes through toInt before being shown, so the text is its Int form.
            it.userId?.also { id ->
                val intValue = id.toInt()
                userIdData.value = intValue.toString()
            }
        }
    }

    fun fetchUserMessage() {
        getUseCase()(Unit, viewModelScope) {
            it.fold(::handleException, ::handleUserMessage)
        }
    }
}
