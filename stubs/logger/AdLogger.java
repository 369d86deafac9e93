// Stand-in for the ad aggregator's logger.
package logger;

import android.util.Log;

public class AdLogger {
    public static boolean enabled;

    public static void log(String msg) {
        if (enabled) Log.d("AdLogger", msg);
    }
}
