package sdk

import android.content.Context
import android.util.Log

/**
 * Reports the device once the user agreed (SplashActivity). No reporting service is at hand, so the
 * report is logged.
 */
class SdkReporter private constructor() {

    fun report(
        uid: String, channel: String, accessKey: String, appVersion: String, sdkInt: String, versionCode: Int,
        oaid: String, subChannel: String, brand: String, romVersion: String, extra: String, context: Context
    ) {
        Log.d("SdkReporter", "$uid $channel $appVersion($versionCode) sdk $sdkInt $brand $romVersion $subChannel")
    }

    companion object {
        private val instance = SdkReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}
