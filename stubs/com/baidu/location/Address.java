// Stand-in for Baidu location's address, from the setting stub.address ("province,city,cityCode,district,adcode").
package com.baidu.location;

import java.util.Arrays;

public class Address {
    public final String province, city, cityCode, district, adcode;

    Address(String setting) {
        String[] p = Arrays.copyOf(setting.split(","), 5);
        province = p[0];
        city = p[1];
        cityCode = p[2];
        district = p[3];
        adcode = p[4];
    }
}
