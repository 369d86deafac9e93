// Stand-in for the ad aggregator's event hit: it takes the event and logs it.
package com.meltezo.adsdkgroup.hit;

import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public class HitProperty {
    private final String event;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private HitProperty(String event) {
        this.event = event;
    }

    public static HitProperty hit(String event) {
        return new HitProperty(event);
    }

    public HitProperty put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public void send() {
        Log.d("HitProperty", event + " " + values);
    }
}
