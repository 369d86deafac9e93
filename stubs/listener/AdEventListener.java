// Stand-in for the ad aggregator's ad event listener.
package listener;

import android.view.View;

public interface AdEventListener {
    void onAdShow();

    void onAdClick(View view);

    void onAdClose();

    void timeOver();

    void onRenderFail();

    void onADStatusChanged();

    void onAdSkip();
}
