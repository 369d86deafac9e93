// Stand-in for the ad aggregator's Pangle native ad: a compile shell that no load returns.
package com.meltezo.adsdkgroup.model;

public class CAdDataTTAdNative extends CAdData<com.bytedance.sdk.openadsdk.TTNativeAd> {
    CAdDataTTAdNative() {
        super(1);
    }
}
