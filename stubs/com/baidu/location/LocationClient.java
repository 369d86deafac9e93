// Stand-in for Baidu location: one fix, taken from the setting stub.location ("lat,lon"; empty gives no fix).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler ui = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * The library repeats fixes when a scan span of 1000 ms or more is set; this stub posts a
     * single fix per start and ignores the span.
     */
    public void start() {
        ui.post(() -> {
            BDLocation fix = new BDLocation();
            String[] ll = System.getProperty("stub.location", "30.0,120.0").split(",");
            try {
                double lat = Double.parseDouble(ll[0].trim()), lon = Double.parseDouble(ll[1].trim());
                fix.latitude = lat;
                fix.longitude = lon;
                fix.locType = 61;
                if (option.needAddress) fix.address = new Address(System.getProperty("stub.address", "Zhejiang,Hangzhou,179,Xihu,330106"));
            } catch (RuntimeException e) {
                // no usable setting: the fix fails (latitude Double.MIN_VALUE, type 62)
            }
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        });
    }

    public void stop() {
        ui.removeCallbacksAndMessages(null);
    }
}
