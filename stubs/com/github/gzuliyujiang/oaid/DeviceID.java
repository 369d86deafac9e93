// Stand-in for the OAID library: the OAID comes from the setting stub.oaid (empty: unsupported).
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private static String oaid() {
        return System.getProperty("stub.oaid", "5f2c8a1e-3b7d-4c90-a6e1-0d9b47c2f381");
    }

    public static boolean supportedOAID(Context context) {
        return !oaid().isEmpty();
    }

    public static void getOAID(Context context, IGetter getter) {
        if (supportedOAID(context)) getter.onOAIDGetComplete(oaid());
        else getter.onOAIDGetError(new IllegalStateException("OAID unsupported"));
    }
}
