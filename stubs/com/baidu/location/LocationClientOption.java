// Stand-in for Baidu location's options: only the address switch matters to the one fix.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public enum LocationMode { Battery_Saving }

    public void setLocationMode(LocationMode mode) {}

    public void setOpenGps(boolean open) {}

    public void setCoorType(String type) {}

    public void setScanSpan(int span) {}

    public void setIsNeedAddress(boolean need) { needAddress = need; }

    public void setIsNeedLocationDescribe(boolean need) {}

    public void setIsNeedLocationPoiList(boolean need) {}

    public void SetIgnoreCacheException(boolean ignore) {}

    public void setTimeOut(int millis) {}

    public void setIsNeedAltitude(boolean need) {}
}
