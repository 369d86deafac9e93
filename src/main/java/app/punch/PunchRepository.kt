/*
 * Defines punch data access that returns Either results. The implementation checks network
 * availability before each request. When offline it returns Left(NetworkException) without
 * building any Call. When online it passes the provider's Call, an identity mapping and a newly
 * constructed entity to the inherited request helper.
 */
package app.punch

import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.helper.NetworkHandler
import com.mivono.data_core.repository.BaseRepository
import com.priroren.kxssp.entity.PunchData
import com.priroren.kxssp.entity.PunchReward

interface PunchRepository : BaseRepository {

    fun fetchPunchData(): Either<Exception, PunchData>

    fun receiveReward(id: Int): Either<Exception, PunchReward>

    /**
     * No shared holder exists here, so each use case works with whatever instance its caller
     * constructs.
     */
    class PunchRepositoryImpl : PunchRepository {
        override fun fetchPunchData(): Either<Exception, PunchData> {
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.getContext())) {
                true -> request(PunchApiProvider.fetchPunchData(), { it }, PunchData())
                false -> Either.Left(NetworkException())
            }
        }

        override fun receiveReward(id: Int): Either<Exception, PunchReward> {
            return when (NetworkHandler.isNetworkAvailable(BaseApplication.getContext())) {
                true -> request(PunchApiProvider.receiveReward(id), { it }, PunchReward())
                false -> Either.Left(NetworkException())
            }
        }
    }
}
