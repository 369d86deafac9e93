/*
 * Requests a video source from the config repository, passing Params through unchanged.
 */
package video.usecase

import app.repository.ConfigRepository
import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.VideoSource

/**
 * 获取视频源
 */
class VideoSourceUseCase constructor(
    private val repository: ConfigRepository
) :
    UseCase<VideoSource, VideoSourceUseCase.Params>() {

    override suspend fun run(params: Params): Either<Exception, VideoSource> =
        repository.getVideoSource(params)

    /**
     * Params() yields startId = 1 and count = 1.
     */
    data class Params(val startId: Int = 1, val count: Int = 1)
}
