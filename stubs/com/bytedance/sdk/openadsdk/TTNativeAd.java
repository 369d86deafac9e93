// Stand-in for the Pangle ad SDK's native ad: a compile shell (no load returns Pangle ads).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {
    View getAdView();

    int getAppScore();

    TTImage getIcon();
}
