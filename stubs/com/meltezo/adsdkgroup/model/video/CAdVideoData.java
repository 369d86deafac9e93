// Stand-in for the ad aggregator's rewarded video: the plain ad shown for a moment, as a dialog.
package com.meltezo.adsdkgroup.model.video;

import adsdk.UserManager;
import android.app.Activity;
import android.app.Dialog;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.CAdData;
import listener.RewardVideoListener;

public class CAdVideoData<T> extends CAdData<T> {
    private RewardVideoListener listener;

    public CAdVideoData() {
        super(1);
    }

    public void setRewardAdListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /** Events come later, on the main thread: show, then complete and reward, then close. */
    public void showAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(plainView(activity));
        dialog.setCancelable(false);
        dialog.show();
        boolean early = SdkAdLoader.mode == 2;
        ui.post(() -> {
            if (listener != null) listener.onAdShow();
        });
        ui.postDelayed(() -> {
            dialog.dismiss();
            if (listener == null) return;
            if (!early) {
                listener.onVideoComplete();
                UserManager.getInstance().watched();
                listener.onReward();
            }
            listener.onAdClose();
        }, early ? 500 : 1500);
    }
}
