// Stand-in for the GDT ad SDK's native ad: a compile shell (no load returns GDT ads).
package com.qq.e.ads.nativ;

import com.qq.e.ads.cfg.VideoOption;

public interface NativeUnifiedADData {
    void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener);

    int getAppScore();

    String getIconUrl();
}
