// Stand-in for the ad aggregator's screen helpers.
package com.meltezo.adsdkgroup.utils;

import android.content.Context;
import android.content.res.Resources;

public class Ui {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
