/*
 * Holds the app's endpoint constants and the lazily built Retrofit clients. Each client is created
 * through NetHelper on first access and reused after that. Its base URL is the kxssp.server system
 * property when that is set, otherwise the test or production constant chosen by
 * BigDecimalUtils.isTest().
 */
package com.priroren.kxssp.helper

import com.mivono.data_core.helper.NetHelper
import utils.BigDecimalUtils
import retrofit2.Retrofit

object RetrofitHelper {

    const val API_TEST_MIDDLE = "http://api-test.example/"
    const val API_PRODUCTION_MIDDLE = "https://user.example/"

    const val API_TEST = "http://api-test.example/"

    const val API_PRODUCTION = "https://api.example/"

    const val API_HIT_TEST = "http://hit.example/data/v1?project=test"
    const val API_HIT_PRODUCTION = "http://hit.example/data/v1?project=mvp"

    const val GANK_BASE_URL = "https://gank.io/api/v2/"

    val LOCAL_WEB_URL = if ("major" == "oppo") "file:////android_asset/web/sg" else "file:////android_asset/web/"
    val REMOTE_WEB_URL = if ("major" == "oppo") "https://web.example/sgkxssp" else "https://web.example/kxssp"

    const val FORWARD_PATH = "shua-kxssp"

    const val BASE_URL = "file:////android_asset/web/"

    val gankRetrofit: Retrofit by lazy {
        NetHelper.newRetrofit(GANK_BASE_URL)
    }

    /** Setting kxssp.server (e.g. "http://127.0.0.1:8080/") points both base URLs at that host. */
    private val server: String? = System.getProperty("kxssp.server")

    /**
     * Because the clients are lazy, isTest() and the property are checked once, when a client is
     * first used; a later change does not rebuild it.
     */
    val middleRetrofit: Retrofit by lazy {
        NetHelper.newRetrofit(
            server ?: when (BigDecimalUtils.isTest()) {
                true -> {
                    API_TEST_MIDDLE
                }

                false -> {
                    API_PRODUCTION_MIDDLE
                }
            }
        )
    }

    val dataRetrofit: Retrofit by lazy {
        NetHelper.newRetrofit(
            server?.let { "$it$FORWARD_PATH/" } ?: when (BigDecimalUtils.isTest()) {
                true -> {
                    "$API_TEST$FORWARD_PATH/"
                }

                false -> {
                    "$API_PRODUCTION$FORWARD_PATH/"
                }
            }
        )
    }
}
