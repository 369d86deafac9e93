// Stand-in for the ad aggregator's download listener.
package listener;

public interface DownloadListener {
    void onIdle();

    void onDownLoadStart(String url, String appName);

    void onDownloadPaused();

    void onDownloading(long total, long current);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
