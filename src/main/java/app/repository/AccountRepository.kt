/*
 * Reaches the middle server's account endpoints through one lazily built AccountRepositoryImpl.
 * Each call checks connectivity first, and when offline it returns Left(NetworkException) without
 * any network traffic. When online, BaseRepository.request executes the Retrofit call
 * synchronously, so it blocks the calling thread, for example UseCase's IO dispatcher. The value
 * passed as request's default is returned when the server answers 200 with no data: an empty
 * AccessKey, an empty User, a plain Any, or false.
 */
package app.repository

import app.api.MiddleApi.MiddleApiHolder
import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.helper.NetworkHandler
import com.mivono.data_core.repository.BaseRepository
import com.priroren.kxssp.entity.AccessKey
import com.priroren.kxssp.entity.User

/**
 * The user account on the middle server: register, WeChat login, user info, cancel, location.
 */
interface AccountRepository : BaseRepository {
    fun register(): Either<Exception, AccessKey>
    fun bindWechatLogin(params: HashMap<String, Any>): Either<Exception, AccessKey>
    fun getUserInfo(): Either<Exception, User>
    fun cancelUser(): Either<Exception, Any>
    fun uploadLocation(params: HashMap<String, Any>): Either<Exception, Boolean>

    /**
     * One shared AccountRepositoryImpl, built on the first getInstance call.
     */
    object Holder {
        private val repository by lazy { AccountRepositoryImpl() }
        fun getInstance(): AccountRepository = repository
    }

    class AccountRepositoryImpl : AccountRepository {
        /**
         * Reads the connection state on every call through the application context, so
         * BaseApplication.onCreate must have run first.
         */
        private fun online() = NetworkHandler.isNetworkAvailable(BaseApplication.getContext())

        override fun register(): Either<Exception, AccessKey> =
            if (online()) request(MiddleApiHolder.register(), { it }, AccessKey())
            else Either.Left(NetworkException())

        /**
         * The params map is passed to the WeChat binding endpoint unchanged; success yields the
         * server's AccessKey.
         */
        override fun bindWechatLogin(params: HashMap<String, Any>): Either<Exception, AccessKey> =
            if (online()) request(MiddleApiHolder.bindWechatLogin(params), { it }, AccessKey())
            else Either.Left(NetworkException())

        override fun getUserInfo(): Either<Exception, User> =
            if (online()) request(MiddleApiHolder.getUserInfo(), { it }, User())
            else Either.Left(NetworkException())

        override fun cancelUser(): Either<Exception, Any> =
            if (online()) request(MiddleApiHolder.cancelUser(), { it }, Any())
            else Either.Left(NetworkException())

        /**
         * A 200 answer without data yields Right(false).
         */
        override fun uploadLocation(params: HashMap<String, Any>): Either<Exception, Boolean> =
            if (online()) request(MiddleApiHolder.uploadLocation(params), { it }, false)
            else Either.Left(NetworkException())
    }
}
