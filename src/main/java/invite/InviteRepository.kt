/*
 * Binds the current user to an inviter's code with a GET request. Holder lazily creates one shared
 * InviteRepositoryImpl, which builds its Retrofit API on first use. When no network is available
 * it returns Left(NetworkException) without calling the API. InviteUseCase forwards its string
 * parameter to bindInviteCode.
 */
package invite

import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.helper.NetworkHandler
import com.mivono.data_core.interactor.UseCase
import com.mivono.data_core.model.BaseEntity
import com.mivono.data_core.repository.BaseRepository
import com.priroren.kxssp.helper.RetrofitHelper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Binds the user to the one who invited them, by that user's invite code. */
interface InviteRepository : BaseRepository {
    fun bindInviteCode(inviteCode: String): Either<Exception, Any>

    interface InviteApi {
        @GET("invite/bind")
        fun bindInviteCode(@Query("inviteCode") inviteCode: String): Call<BaseEntity<Any>>
    }

    object Holder {
        /**
         * Created on the first getInstance call and shared afterward.
         */
        private val repository by lazy { InviteRepositoryImpl() }
        fun getInstance(): InviteRepository = repository
    }

    class InviteRepositoryImpl : InviteRepository {
        private val api by lazy { RetrofitHelper.dataRetrofit.create(InviteApi::class.java) }

        override fun bindInviteCode(inviteCode: String): Either<Exception, Any> =
            if (NetworkHandler.isNetworkAvailable(BaseApplication.getContext()))
                /**
                 * The response data is passed through unchanged; Any() is the fallback value
                 * handed to request.
                 */
                request(api.bindInviteCode(inviteCode), { it }, Any())
            else Either.Left(NetworkException())
    }
}

class InviteUseCase(private val repository: InviteRepository) : UseCase<Any, String>() {
    override suspend fun run(params: String) = repository.bindInviteCode(params)
}
