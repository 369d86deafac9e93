// Stand-in for the ad aggregator's (com.meltezo.adsdkgroup) load listener, under the package the app imports.
package listener;

public interface AdLoadListener<T> {
    void onAdLoad(T ad);

    void onAdFail(String error);
}
