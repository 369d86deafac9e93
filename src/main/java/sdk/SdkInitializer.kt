package sdk

import android.app.Application
import com.priroren.kxssp.application.App

/**
 * One-time start of the outside SDK the app starts by id after the privacy consent; screens call
 * init()/initialize() before they use it, the login hands it the user.
 */
object SdkInitializer {
    private const val APP_ID = "YOUR_APP_ID"
    var inited = false
        private set
    var userId = ""
        private set

    fun init(app: Application, appId: String) {
        inited = true
    }

    fun initialize() {
        if (!inited) init(App.instance, APP_ID)
    }

    fun initSdk(userId: String) {
        this.userId = userId
    }

    /** The floating entry belongs to the outside SDK, which is not in this build. */
    fun showMoveFloat() {}
}
