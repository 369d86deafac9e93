// Stand-in for Sensors analytics: it takes the events and logs them.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;
import org.json.JSONObject;

public class SensorsDataAPI {
    private static SensorsDataAPI instance;
    private final String serverUrl;

    private SensorsDataAPI(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static void sharedInstance(Context context, SAConfigOptions options) {
        instance = new SensorsDataAPI(options.serverUrl);
    }

    /** Null until started with options. */
    public static SensorsDataAPI sharedInstance(Context context) {
        return instance;
    }

    public void track(String event, JSONObject properties) {
        Log.d("SensorsDataAPI", serverUrl + " " + event + " " + properties);
    }

    /** Events are logged as they are tracked. */
    public void flush() {
    }
}
