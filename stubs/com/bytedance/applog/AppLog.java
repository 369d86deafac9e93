// Stand-in for bytedance AppLog: it takes the events and logs them.
package com.bytedance.applog;

import android.os.Bundle;
import android.util.Log;

public class AppLog {
    public static void onEventV3(String event, Bundle params, int type) {
        Log.d("AppLog", event + " " + params + " " + type);
    }

    /** Events are logged as they come. */
    public static void flush() {
    }
}
