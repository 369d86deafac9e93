package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Base class for ID providers that check package availability and bind to a service to get IDs.
 */
public abstract class AbstractIdProvider<SERVICE> implements IdProvider {
    /** Memoized check of whether the provider's service package is present on the device. */
    public MemoCall<Boolean> availabilityCheck = new MemoCall<Boolean>() {
        @Override
        public Boolean compute(Object[] params) {
            // isSupported passes its context as the only argument, so params[0] is always a
            // non-null Context here.
            Context ctx = (Context) params[0];
            return DeviceInfo.isPackageInstalled(ctx, servicePackage);
        }
    };
    public final String servicePackage;

    public AbstractIdProvider(String servicePackage) {
        this.servicePackage = servicePackage;
    }

    @Override
    public boolean isSupported(Context context) {
        // A null context reports unsupported without reaching the package check.
        if (context == null) {
            return false;
        }
        return availabilityCheck.invoke(context);
    }

    /**
     * This binds to the service whether or not isSupported was checked first.
     */
    @Override
    public IdInfo fetchId(Context context) {
        Intent intent = createIntent(context);
        IdFetchTask.ServiceCall<SERVICE, String> parser = createParser();
        String id = new IdFetchTask<>(context, intent, parser).execute();
        // A null or empty ID gives null, so a returned IdInfo always carries a non-empty ID.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        IdInfo info = new IdInfo();
        info.id = id;
        return info;
    }

    /** Create the intent used to bind to the provider's ID service. */
    public abstract Intent createIntent(Context context);

    /** Create the parser used to convert the service binder into an ID string. */
    public abstract IdFetchTask.ServiceCall<SERVICE, String> createParser();
}
