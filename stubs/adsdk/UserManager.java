// Stand-in for the ad aggregator's user/session singleton.
package adsdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import callback.TtInitCallback;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.adsdkgroup.model.AdAuthCustomerController;
import java.util.Calendar;
import logger.AdLogger;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private Context context;
    private UserProperty property;
    private String accessKey;
    private int day, watched;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public static UserManager getUser() {
        return INSTANCE;
    }

    /** Drops the user's property, so the app sets the SDK up again. */
    public static void reset() {
        INSTANCE.property = null;
    }

    public void init(Context context, Application app, String accessKey, int appId, String vest,
                     boolean mustChannel, boolean agreed, AdAuthCustomerController controller) {
        this.context = context;
        this.accessKey = accessKey;
        AdLogger.log("init app " + appId + " mustChannel " + mustChannel);
    }

    public Context getContext() {
        return context;
    }

    public UserProperty getProperty() {
        return property;
    }

    public void setProperty(UserProperty property) {
        this.property = property;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /** The stand-in logs through AdLogger, whose switch the app sets itself. */
    public void setDebug(boolean debug) {
    }

    public void setGdtAppId(String id) {
        AdLogger.log("gdt app " + id);
    }

    public void setKsAppId(String id) {
        AdLogger.log("ks app " + id);
    }

    /** The plain ads need no outside SDK, so the TT start always succeeds. */
    public void setTtAppId(String id, TtInitCallback callback) {
        AdLogger.log("tt app " + id);
        new Handler(Looper.getMainLooper()).post(() -> callback.onTTInitCallback(true));
    }

    public void syncProperty() {
        AdLogger.log("sync " + accessKey + " " + property);
    }

    /** Rewarded videos watched today stay under the daily limit (setting stub.videoLimit). */
    public boolean canWatchMore() {
        return today() < Integer.getInteger("stub.videoLimit", 100);
    }

    public void watched() {
        today();
        watched++;
    }

    private int today() {
        int d = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (d != day) {
            day = d;
            watched = 0;
        }
        return watched;
    }
}
