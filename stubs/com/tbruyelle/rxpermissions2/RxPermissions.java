// Stand-in for RxPermissions: Android's own permission request, through a headless fragment, as an Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }

    /** One result for all: granted when every one is; names joined with ", ". */
    public Observable<Permission> requestEachCombined(String... permissions) {
        // An empty list gives one result with an empty name that is not granted, unlike
        // RxPermissions, which throws IllegalArgumentException when no permission is given.
        return Observable.create(emitter -> {
            int[] results = new int[permissions.length];
            boolean all = true;
            for (int i = 0; i < permissions.length; i++) {
                results[i] = activity.checkSelfPermission(permissions[i]);
                all &= results[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (all) {
                emit(emitter, permissions, results);
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            Asker asker = (Asker) fm.findFragmentByTag(TAG);
            if (asker == null) {
                asker = new Asker();
                fm.beginTransaction().add(asker, TAG).commitNowAllowingStateLoss();
            }
            // A second request made while one is pending replaces these fields, so the first
            // subscriber never gets a result; RxPermissions instead shares pending requests per
            // permission.
            asker.rx = this;
            asker.emitter = emitter;
            asker.asked = permissions;
            asker.requestPermissions(permissions, 42);
        });
    }

    private void emit(ObservableEmitter<Permission> emitter, String[] permissions, int[] results) {
        boolean granted = results.length > 0, rationale = false;
        for (int i = 0; i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        emitter.onNext(new Permission(String.join(", ", permissions), granted, rationale));
        emitter.onComplete();
    }

    /** Headless fragment that receives Android's answer. */
    public static class Asker extends Fragment {
        RxPermissions rx;
        ObservableEmitter<Permission> emitter;
        String[] asked;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            if (emitter != null) rx.emit(emitter, asked, results);
            emitter = null;
        }
    }
}
