/*
 * Declares the withdraw operations and one nested implementation that wraps each WithdrawApi2 call
 * in an Either. Each implemented method first checks network availability using the application
 * context. When the device is offline, the method returns Either.Left with a NetworkException and
 * builds no Call. Otherwise it passes the Retrofit Call to the inherited request helper, together
 * with an identity mapping and a default value of the result type. Use cases such as
 * YbWithdrawUseCase return that Either unchanged.
 */
package app.withdraw

import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.helper.NetworkHandler
import com.mivono.data_core.repository.BaseRepository
import com.priroren.kxssp.entity.InviteWithdrawRecord
import com.priroren.kxssp.entity.WithdrawData
import com.priroren.kxssp.entity.WithdrawEntity
import com.priroren.kxssp.entity.WithdrawRecord
import com.priroren.kxssp.entity.WithdrawResult
import com.priroren.kxssp.entity.YbWithdrawEntity
import security.SignGenerator

interface WithdrawRepository : BaseRepository {

    fun submitLotteryWithdraw(params: WithdrawParams): Either<Exception, WithdrawResult>

    fun submitRedbagWithdraw(params: WithdrawParams): Either<Exception, WithdrawResult>

    fun getWithdrawData(): Either<Exception, WithdrawData>

    fun getWithdrawRecords(): Either<Exception, List<WithdrawRecord>>

    fun getYbWithdraw(): Either<Exception, YbWithdrawEntity>

    fun getWithdrawEntity(): Either<Exception, WithdrawEntity>

    fun getInviteRecords(): Either<Exception, List<InviteWithdrawRecord>>

    fun submitCashWithdraw(productId: Int): Either<Exception, Any>

    fun submitGoldWithdraw(): Either<Exception, WithdrawResult>

    /**
     * Nested in the interface, so callers refer to it as
     * WithdrawRepository.WithdrawRepositoryImpl; it holds no fields, so any instance behaves the
     * same.
     */
    class WithdrawRepositoryImpl : WithdrawRepository {
        override fun submitLotteryWithdraw(params: WithdrawParams): Either<Exception, WithdrawResult> {
            // The connectivity check runs before WithdrawApi2 is called, so on this path an
            // offline device never creates a Call or touches the lazy service.
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getApplication())) {
                // The lambda { it } hands the response data through without mapping, and
                // WithdrawResult() is the default of the result type given to request.
                request(
                    WithdrawApi2.submitLotteryWithdraw(
                        params.id,
                        params.sign
                    ), { it }, WithdrawResult()
                )
            } else {
                // A new NetworkException is created on each offline call.
                Either.Left(NetworkException())
            }
        }

        override fun submitRedbagWithdraw(params: WithdrawParams): Either<Exception, WithdrawResult> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getApplication())) {
                // Uses the same id and sign as submitLotteryWithdraw, but sends them to
                // submitRedbagWithdraw.
                request(
                    WithdrawApi2.submitRedbagWithdraw(
                        params.id,
                        params.sign
                    ), { it }, WithdrawResult()
                )
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun getWithdrawData(): Either<Exception, WithdrawData> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getApplication())) {
                // The cash page backs getWithdrawData, while getWithdrawEntity uses the bag page,
                // so the two methods return different data.
                request(WithdrawApi2.fetchCashPage(), { it }, WithdrawData())
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun getWithdrawRecords(): Either<Exception, List<WithdrawRecord>> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getApplication())) {
                // listOf() supplies an empty list as the default, matching the list result type.
                request(WithdrawApi2.fetchOrderList(), { it }, listOf())
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun getYbWithdraw(): Either<Exception, YbWithdrawEntity> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getApplication())) {
                // getYbWithdraw fetches through fetchGoldWithdrawPage and uses a fresh
                // YbWithdrawEntity as its default.
                request(WithdrawApi2.fetchGoldWithdrawPage(), { it }, YbWithdrawEntity())
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun getWithdrawEntity(): Either<Exception, WithdrawEntity> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getApplication())) {
                request(WithdrawApi2.fetchBagWithdrawPage(), { it }, WithdrawEntity())
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun getInviteRecords(): Either<Exception, List<InviteWithdrawRecord>> {
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getApplication())) {
                // Like getWithdrawRecords, this uses an empty list as the default value.
                request(WithdrawApi2.fetchInviteWithdrawRecords(), { it }, listOf())
            } else {
                Either.Left(NetworkException())
            }
        }

        // productId goes on to the API as it is. The sign is not taken from
        // WithdrawParams; SignGenerator makes a new one on every call. The response is typed Any,
        // so callers get no specific fields.
        override fun submitCashWithdraw(productId: Int): Either<Exception, Any> {
            // The sign is generated before the Call is built, so each call sends a sign created at
            // request time.
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getApplication())) {
                request(
                    WithdrawApi2.submitCashWithdraw(
                        SignGenerator.generateSign(),
                        productId
                    ), { it }, Any()
                )
            } else {
                Either.Left(NetworkException())
            }
        }

        override fun submitGoldWithdraw(): Either<Exception, WithdrawResult> {
            // This is the only submit method with no parameters, so it sends neither an id nor a
            // sign from this layer.
            return if (NetworkHandler.isNetworkAvailable(BaseApplication.getApplication())) {
                request(
                    WithdrawApi2.submitGoldWithdraw(), { it }, WithdrawResult()
                )
            } else {
                Either.Left(NetworkException())
            }
        }
    }
}
