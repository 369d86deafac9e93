// Stand-in for the ad aggregator's device-data permissions, which the app may narrow.
package com.meltezo.adsdkgroup.model;

import com.bytedance.sdk.openadsdk.LocationProvider;

public class AdAuthCustomerController {
    public boolean isCanUseWriteExternal() { return true; }

    public boolean isCanUseLocation() { return true; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanUsePhoneState() { return true; }

    public boolean alist() { return true; }

    public String getMacAddress() { return ""; }

    public String getDevImei() { return ""; }

    public String getDevOaid() { return ""; }

    public LocationProvider getTTLocation() { return null; }
}
