package usecase

import app.repository.AccountRepository
import app.repository.ConfigRepository
import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.AccessKey
import com.priroren.kxssp.entity.CommonConfig
import com.priroren.kxssp.entity.User

/** Registers a new (anonymous) user and gets its access key. */
class ConfigUseCase(private val repository: AccountRepository) : UseCase<AccessKey, Unit>() {
    override suspend fun run(params: Unit) = repository.register()
}

/** Logs in with a WeChat auth code (params authCode) and gets the access key. */
class AuthApi(private val repository: AccountRepository) : UseCase<AccessKey, HashMap<String, Any>>() {
    override suspend fun run(params: HashMap<String, Any>) = repository.bindWechatLogin(params)
}

typealias LoginUseCase = AuthApi

class UserInfoUseCase(private val repository: AccountRepository) : UseCase<User, Unit>() {
    override suspend fun run(params: Unit) = repository.getUserInfo()
}

class UnregisterUseCase(private val repository: AccountRepository) : UseCase<Any, Unit>() {
    override suspend fun run(params: Unit) = repository.cancelUser()
}

/** Sends the location; a missing address part goes as "". */
class UploadLbsCase(private val repository: AccountRepository) : UseCase<Boolean, HashMap<String, Any?>>() {
    override suspend fun run(params: HashMap<String, Any?>) =
        repository.uploadLocation(HashMap(params.mapValues { it.value ?: "" }))
}

/** The app settings from the server. */
class CacheUseCase(private val repository: ConfigRepository) : UseCase<CommonConfig, Unit>() {
    override suspend fun run(params: Unit) = repository.getCommonConfig()
}
