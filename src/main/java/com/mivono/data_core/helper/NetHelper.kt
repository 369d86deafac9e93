/*
 * Builds Retrofit instances that use Gson conversion and an interceptor adding the shared headers.
 */
package com.mivono.data_core.helper

import com.mivono.data_core.interceptor.Common
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetHelper {
    /**
     * A Retrofit for [baseUrl] whose every request carries [Common.headers].
     */
    fun newRetrofit(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val builder = chain.request().newBuilder()
            // The headers are read when each request is sent, so values set after the build still
            // go out. Null values are skipped, and header() replaces any header with the same
            // name.
            Common.headers.forEach { (key, value) -> if (value != null) builder.header(key, value) }
            chain.proceed(builder.build())
        }.build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
