// Stand-in for the ad aggregator's splash listener.
package listener;

public interface SplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdSkip();

    void onAdTimeOver();

    void onError(String msg);
}
