// Stand-in for the ad aggregator's callback for the Pangle (TT) SDK start.
package callback;

public interface TtInitCallback {
    void onTTInitCallback(boolean success);

    void onFailed(String message);
}
