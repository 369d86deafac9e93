// Stand-in for the Pangle ad SDK's location provider: a compile shell.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
