// Stand-in for the bytedance drama content SDK's drama-detail parameters: the drama and the episode to start at.
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {
    public long id;
    public int index;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }
}
