// Stand-in for the ad aggregator's user property.
package com.meltezo.adsdkgroup.hit;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserProperty {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setUserid(long userid) {
        values.put("userid", userid);
    }

    public String getProduct() {
        return (String) values.get("product");
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static class Builder {
        private final UserProperty p = new UserProperty();

        private Builder put(String key, Object value) {
            p.values.put(key, value);
            return this;
        }

        public Builder setAppid(int v) { return put("appid", v); }

        public Builder setOaid(String v) { return put("oaid", v); }

        public Builder setMac_Address(String v) { return put("mac", v); }

        public Builder setUserid(long v) { return put("userid", v); }

        public Builder setActiveChannel(String v) { return put("channel", v); }

        public Builder setAnonymous(boolean v) { return put("anonymous", v); }

        public Builder setFilterRegion(boolean v) { return put("filterRegion", v); }

        public Builder setIsColdBoot(boolean v) { return put("coldBoot", v); }

        public Builder setVestPackge(String v) { return put("vest", v); }

        public Builder setProduct(String v) { return put("product", v); }

        public Builder setLocation(Double[] v) { return put("location", v[0] + "," + v[1]); }

        public UserProperty build() {
            return p;
        }
    }
}
