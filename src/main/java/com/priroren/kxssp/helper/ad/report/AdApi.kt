package com.priroren.kxssp.helper.ad.report

import retrofit2.Call as b
import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.AdReward
import com.priroren.kxssp.helper.RetrofitHelper
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Query as t_2

/**
 * @Description 广告服务
 */

interface AdApi {
    @f_2("look/ad/video")
    fun videoReport(
        @i_2("sign") sign: String,
        @t_2("position") position: Int
    ): b<BaseEntity<AdReward>>

    object AdService : AdApi {
        // Created on first call and reused afterwards; Kotlin's default lazy initialises it only
        // once, even across threads.
        private val adApi by lazy { RetrofitHelper.dataRetrofit.create(AdApi::class.java) }
        override fun videoReport(sign: String, position: Int): b<BaseEntity<AdReward>> {
            return adApi.videoReport(sign,position)
        }
    }
}
