/*
 * Counts started activities across the application to tell when the app enters and leaves the
 * foreground. On entering, it may sync user properties, notifies the listener and records the
 * start time. On leaving, it notifies the listener and reports the session through HHit. It must
 * be registered on the Application as activity lifecycle callbacks to receive these events.
 */
package app.usage

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.hit.HHit
import com.ss.android.downloadlib.activity.TTDelegateActivity
import adsdk.UserManager

class UsageTracker(
    private val listener: Callback?
) : Application.ActivityLifecycleCallbacks {

    /**
     * Rises in onActivityStarted and falls in onActivityStopped.
     */
    private var startedCount = 0
    private var startTime: Long = 0
    private var isForeground = false

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount > 0 && !isForeground) {
            // The property sync is skipped while a market review is pending, and also when the
            // user's property has no product.
            if (!GlobalInstance.isMarketReviewPending()) {
                val userSyncAvailable =
                    UserManager.getUser().property?.product != null
                if (userSyncAvailable) {
                    UserManager.getUser().syncProperty()
                }
            }

            isForeground = true
            listener?.onForeground()
            startTime = System.currentTimeMillis()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount <= 0) {
            isForeground = false
            val endTime = System.currentTimeMillis()

            // When the last stopped activity is TTDelegateActivity, isForeground has already been
            // cleared, so the next start begins a new session. In that case neither onBackground
            // nor the usage report fires.
            if (activity.javaClass.simpleName == TTDelegateActivity::class.java.simpleName) {
                return
            }

            listener?.onBackground()
            // Example: a session started at 1000 ms and stopped at 61000 ms is reported with a
            // duration of 60000.
            HHit.appUse(startTime, endTime, endTime - startTime)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    interface Callback {
        fun onForeground()
        fun onBackground()
    }
}
