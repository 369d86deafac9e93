// Stand-in for Sensors analytics' settings.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** The stand-in always logs: logging is all it does. */
    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }
}
