/*
 * Supplies a device ID by binding to the service package passed to the superclass. The parser
 * converts the binder with q3_2.a.a and reads the ID through a(), and the base class turns an
 * empty result into null.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.bytedance.bdtracker.q3_2;

/**
 * Provider for device IDs supplied by Samsung's device ID service.
 */
public final class SamsungIdProvider extends AbstractIdProvider<q3_2> {
    public SamsungIdProvider() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public IdFetchTask.ServiceCall<q3_2, String> createParser() {
        return new IdFetchTask.ServiceCall<q3_2, String>() {
            @Override
            public q3_2 asService(IBinder binder) {
                return q3_2.a.a(binder);
            }

            @Override
            public String readId(q3_2 service) throws RemoteException {
                // The cast relies on asService having returned a q3_2.a.a_2 instance.
                return ((q3_2.a.a_2) service).a();
            }
        };
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        // The package matches the servicePackage passed in the constructor, so the availability
        // check and the bind target the same app.
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }
}
