/*
 * Reports a watched ad video: Network checks connectivity and then calls AdApi.AdService through
 * the inherited request helper, while Share holds one Network instance that is created lazily.
 */
package com.priroren.kxssp.helper.ad.report

import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.helper.NetworkHandler
import com.mivono.data_core.repository.BaseRepository
import com.priroren.kxssp.entity.AdReward

interface AdRepository : BaseRepository {
    fun videoReport(params: Params): Either<Exception, AdReward>

    class Params(val sign: String,val position:Int)

    class Network : AdRepository {
        override fun videoReport(params: Params): Either<Exception, AdReward> =
            when (NetworkHandler.isNetworkAvailable(BaseApplication.getContext())) {
                true -> request(
                    AdApi.AdService.videoReport(params.sign,params.position),
                    { it },
                    AdReward()
                )
                false -> Either.Left(NetworkException())
            }
    }
    object Share {
        val repository: Network by lazy { Network() }
    }
}
