// Stand-in for the ad aggregator's rewarded video listener.
package listener;

import android.view.View;

public interface RewardVideoListener {
    void onAdShow();

    void onVideoComplete();

    void onReward();

    void onAdClose();

    void onSkipped();

    void onAdClick(View view);

    void onDownLoading(long total, long current);

    void onDownloadFinished();

    void onDownloadStart();

    void onInstalled();
}
