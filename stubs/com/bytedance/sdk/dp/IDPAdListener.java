// Stand-in for the bytedance drama content SDK's ad listener.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {}

    public void onDPAdFillFail(Map<String, Object> map) {}

    public void onDPAdShow(Map<String, Object> map) {}

    public void onDPAdPlayComplete(Map<String, Object> map) {}

    public void onDPAdClicked(Map<String, Object> map) {}
}
