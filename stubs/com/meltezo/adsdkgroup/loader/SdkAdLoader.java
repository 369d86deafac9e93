// Stand-in for the ad aggregator's loader: every load answers at once, on the main thread, with a plain ad.
package com.meltezo.adsdkgroup.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import listener.AdLoadListener;
import logger.AdLogger;

public class SdkAdLoader {
    /** Test hook: 0 fills every load and plays videos through, 1 fills none, 2 closes videos before the reward. */
    public static int mode;

    public static void loadSplash(Activity activity, int posId, boolean gold, String page, int adPos,
                                  AdLoadListener<CAdSplashData<?>> listener) {
        answer("splash " + posId + " " + page, listener, new CAdSplashData<>());
    }

    public static void loadInsertAd(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData<?>> listener) {
        answer("insert " + config.posId + " " + config.page, listener, new CAdData<>(4));
    }

    public static void loadVideo(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdVideoData<?>> listener) {
        answer("video " + config.posId + " " + config.page, listener, new CAdVideoData<>());
    }

    private static <A> void answer(String request, AdLoadListener<A> listener, A ad) {
        AdLogger.log("load " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mode == 1) listener.onAdFail("no fill");
            else listener.onAdLoad(ad);
        });
    }
}
