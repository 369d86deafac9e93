/*
 * Declares a Retrofit GET that reports a watched ad video, sending sign as a header and position
 * as a query, plus an object that forwards each call.
 */
package com.priroren.kxssp.helper.ad.report

import retrofit2.Call
import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.helper.RetrofitHelper
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * @Description 广告服务
 */

interface AdApi {
    @GET("look/ad/video")
    fun videoReport(
        @Header("sign") sign: String,
        @Query("position") position: Int
    ): Call<BaseEntity<AdReward>>

    object AdService : AdApi {
        // Built on first call, so RetrofitHelper.dataRetrofit must be usable by then.
        private val adApi by lazy { RetrofitHelper.dataRetrofit.create(AdApi::class.java) }
        override fun videoReport(sign: String, position: Int): Call<BaseEntity<AdReward>> {
            return adApi.videoReport(sign,position)
        }
    }
}
