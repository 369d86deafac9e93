/*
 * Fetches the app-wide config, the version check and the video sources from the common server
 * through one lazily built ConfigRepositoryImpl. Each method passes null as request's default and
 * turns a missing payload into a fresh object inside transform, so a 200 answer with no data still
 * yields a Right. Each request blocks the calling thread.
 */
package app.repository

import app.api.CommonApi.CommonApiHolder
import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.helper.NetworkHandler
import com.mivono.data_core.repository.BaseRepository
import com.priroren.kxssp.entity.CommonConfig
import com.priroren.kxssp.entity.VersionCheckEntity
import com.priroren.kxssp.entity.VideoSource
import video.usecase.VideoSourceUseCase

/**
 * App settings, the version check and the video source list; offline each gives Left(NetworkException).
 */
interface ConfigRepository : BaseRepository {
    fun getCommonConfig(): Either<Exception, CommonConfig>
    fun checkVersion(): Either<Exception, VersionCheckEntity>
    fun getVideoSource(params: VideoSourceUseCase.Params): Either<Exception, VideoSource>

    /**
     * A lazy singleton shared by all callers.
     */
    object Holder {
        private val repository by lazy { ConfigRepositoryImpl() }
        fun getInstance(): ConfigRepository = repository
    }

    class ConfigRepositoryImpl : ConfigRepository {
        /**
         * Connectivity is checked per call, so a lost connection fails at once with
         * NetworkException.
         */
        private fun online() = NetworkHandler.isNetworkAvailable(BaseApplication.getContext())

        /**
         * A 200 answer without data yields a default CommonConfig().
         */
        override fun getCommonConfig(): Either<Exception, CommonConfig> =
            if (online()) request(CommonApiHolder.getCommonConfig(), { it ?: CommonConfig() }, null)
            else Either.Left(NetworkException())

        // No data means no update.
        override fun checkVersion(): Either<Exception, VersionCheckEntity> =
            if (online()) request(CommonApiHolder.checkVersion(), { it ?: VersionCheckEntity(force = -1) }, null)
            else Either.Left(NetworkException())

        /**
         * params.startId and params.count are passed straight to gainQuestions; a missing payload
         * yields an empty VideoSource().
         */
        override fun getVideoSource(params: VideoSourceUseCase.Params): Either<Exception, VideoSource> =
            if (online()) request(CommonApiHolder.gainQuestions(params.startId, params.count), { it ?: VideoSource() }, null)
            else Either.Left(NetworkException())
    }
}
