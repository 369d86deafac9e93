/*
 * Defines user data access as Either results, with a lazily created shared instance and an
 * implementation that checks connectivity before each request. When offline it returns
 * Left(NetworkException) and never creates a Call. When online it hands the provider's Call, an
 * identity mapping and a freshly built entity to the inherited request helper.
 */
package app.user

import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.helper.NetworkHandler
import com.mivono.data_core.repository.BaseRepository
import com.priroren.kxssp.entity.ShareUrl
import com.priroren.kxssp.entity.UserMessage

interface UserRepository : BaseRepository {
    fun fetchUserMessage(): Either<Exception, UserMessage>
    fun fetchShareUrl(): Either<Exception, ShareUrl>

    /**
     * Holds one UserRepositoryImpl, which is created on the first read of repository and returned
     * on every later read.
     */
    object UserRepositoryHolder {
        private val repositoryLazy: Lazy<UserRepository> =
            lazy { UserRepositoryImpl() }
        val repository: UserRepository
            get() = repositoryLazy.value
    }

    class UserRepositoryImpl : UserRepository {

        override fun fetchUserMessage(): Either<Exception, UserMessage> {
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.getContext())) {
                true -> request(UserApiProvider.fetchUserMessage(), { it }, UserMessage(null))
                false -> Either.Left(NetworkException())
            }
        }

        override fun fetchShareUrl(): Either<Exception, ShareUrl> {
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.getContext())) {
                true -> request(UserApiProvider.fetchShareUrl(), { it }, ShareUrl())
                false -> Either.Left(NetworkException())
            }
        }
    }
}
