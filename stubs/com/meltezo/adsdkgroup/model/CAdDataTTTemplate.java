// Stand-in for the ad aggregator's Pangle template ad: a compile shell that no load returns.
package com.meltezo.adsdkgroup.model;

public class CAdDataTTTemplate extends CAdData<Object> {
    CAdDataTTTemplate() {
        super(3);
    }
}
