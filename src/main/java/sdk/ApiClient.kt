package sdk

import android.os.Handler
import android.os.Looper
import app.api.MiddleApi.MiddleApiHolder
import callback.RequestCallback
import com.mivono.data_core.interceptor.Common
import request.RegisterRequest
import java.io.IOException

/**
 * The device lock query (MiddleApi.lockApp), made on the caller's thread; the answer, whether the
 * device is locked, comes to the callback on the main thread.
 */
class ApiClient private constructor() {

    fun request(request: RegisterRequest, callback: RequestCallback) {
        val result = try {
            MiddleApiHolder.lockApp(LOCK_PATH, Common.headers["appId"]?.toIntOrNull() ?: 0, request.pkgNames)
                .execute().body()
        } catch (e: IOException) {
            null
        }
        Handler(Looper.getMainLooper()).post {
            val data = result?.data
            if (result?.code == 200 && data != null) callback.onSuccess(data.locked) else callback.onFailed(result?.msg)
        }
    }

    companion object {
        private const val LOCK_PATH = "bp/user/lockApp"
        private val instance = ApiClient()

        @JvmStatic
        fun getInstance() = instance
    }
}
