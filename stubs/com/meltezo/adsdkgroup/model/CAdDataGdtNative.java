// Stand-in for the ad aggregator's GDT native ad: a compile shell that no load returns.
package com.meltezo.adsdkgroup.model;

public class CAdDataGdtNative extends CAdData<com.qq.e.ads.nativ.NativeUnifiedADData> {
    CAdDataGdtNative() {
        super(1);
    }
}
