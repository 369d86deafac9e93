/*
 * Wraps the repository's video report in a UseCase, so callers run it through the base class and
 * get back either an Exception or an AdReward.
 */
package com.priroren.kxssp.helper.ad.report

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.AdReward

/**
 * @Description 广告上报
 */
class AdReportCase(private val repository: AdRepository) : UseCase<AdReward, AdRepository.Params>() {
    override suspend fun run(params: AdRepository.Params): Either<Exception, AdReward> =
        repository.videoReport(params)
}
