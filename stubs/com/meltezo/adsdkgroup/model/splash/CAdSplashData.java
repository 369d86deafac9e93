// Stand-in for the ad aggregator's splash ad: the plain ad fills the container, then times out (a tap skips it).
package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.meltezo.adsdkgroup.model.CAdData;
import listener.SplashAdListener;

public class CAdSplashData<T> extends CAdData<T> {
    private SplashAdListener listener;

    public CAdSplashData() {
        super(4);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void renderSplash(Activity activity, ViewGroup container) {
        View v = plainView(container.getContext());
        container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Runnable timeOver = () -> {
            v.setOnClickListener(null);
            if (listener != null) listener.onAdTimeOver();
        };
        v.setOnClickListener(c -> {
            ui.removeCallbacks(timeOver);
            c.setOnClickListener(null);
            if (listener != null) listener.onAdSkip();
        });
        ui.post(() -> {
            if (listener != null) listener.onAdShow();
        });
        ui.postDelayed(timeOver, 2500);
    }
}
