package security

import android.app.Application
import android.util.Log

/**
 * The anti-fraud hooks: started once the ad SDK is up (AdManager); account events are reported
 * through it. No anti-fraud service is at hand, so events are logged once it has started.
 */
object SecurityManager {
    val instance get() = this
    private var app: Application? = null

    fun registerDataObserver() {}

    fun initAppLog() {}

    fun init(app: Application) {
        this.app = app
    }

    fun report(event: String, type: Int) {
        if (app != null) Log.d("SecurityManager", "$event $type")
    }
}
