// Stand-in for the ad aggregator's GDT template ad: a compile shell that no load returns.
package com.meltezo.adsdkgroup.model;

public class CAdDataGdtTemplate extends CAdData<Object> {
    CAdDataGdtTemplate() {
        super(3);
    }
}
