package com.mivono.data_core.share;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value store; read as CoreMMKV.mmkv or CoreMMKV.getMmkv().
 */
public class CoreMMKV {
    public static MMKV mmkv;

    public static void init(Context context) {
        MMKV.initialize(context);
        mmkv = CoreMMKVFactory.INSTANCE.invoke();
    }

    public static MMKV getMmkv() {
        return mmkv;
    }
}
