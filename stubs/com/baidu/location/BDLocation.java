// Stand-in for Baidu location's fix: type 61 is a fix, 62 none.
package com.baidu.location;

public class BDLocation {
    double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE;
    int locType = 62;
    Address address;

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public int getLocType() { return locType; }

    public Address getAddress() { return address; }
}
