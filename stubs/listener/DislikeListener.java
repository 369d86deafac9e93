// Stand-in for the ad aggregator's dislike listener.
package listener;

public interface DislikeListener {
    void onSelected(int position, String value);

    void onCancel();
}
