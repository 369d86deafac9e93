/*
 * Builds one analytics event as a JSONObject and hands it to the Sensors Data SDK; caller
 * properties come first, and user, channel, device and battery fields are added only at send time.
 * Because putDefault runs last, a caller property with the same key as a default is overwritten.
 */
package com.priroren.kxssp.helper.hit

import com.mivono.base.ui.BaseApplication
import com.mivono.data_core.share.CoreMMKV
import com.mivono.receiver.BatteryReceiver
import com.mivono.utils.ThreadUtils
import com.priroren.kxssp.global.GlobalInstance
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import channel.ChannelConfig

import org.json.JSONException
import org.json.JSONObject

/**
 * One instance per event: hit() creates it, put() chains properties, send() tracks it. event holds
 * the event name.
 */
class SensorHit private constructor(private val event: String?) {
    val properties: JSONObject = JSONObject()
    /**
     * Reads shared state when called, so values reflect the moment send runs, not when hit was
     * called; a JSONException stops the remaining puts.
     */
    private fun putDefault(isAd: Boolean=false) = apply {
        try {
            properties?.put("userId", GlobalInstance.instance.uid)
            properties?.put("channel", ChannelConfig.instance.channel)
            properties?.put("imei", ChannelConfig.instance.imei)
            properties?.put("is_charging", BatteryReceiver.isCharging)
            properties?.put("battery_level", BatteryReceiver.batteryLevel)
            properties?.put("is_anonymity", if(GlobalInstance.instance.isAnonymous()) 1 else 0)
            properties?.put("lat", 0)
            properties?.put("lon", 0)
            properties?.put("android_id", ChannelConfig.instance.androidId)
            properties?.put("mac", ChannelConfig.instance.macAddress)
            properties?.put("product", "kxssp")
            properties?.put("oaid", CoreMMKV.mmkv.decodeString("oaid", ""))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * JSONObject.put with a null value removes the key instead of storing null; exceptions are
     * printed and the chain continues.
     */
    fun put(key: String, value: String?) = apply {
        try {
            properties?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun put(key: String, value: Int) = apply {
        try {
            properties?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun put(key: String, value: Long) = apply {
        try {
            properties?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun put(key: String, value: Short) = apply {
        try {
            properties?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * NaN or infinite values make JSONObject throw, and the key is then skipped.
     */
    fun put(key: String, value: Double) = apply {
        try {
            properties?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun put(key: String, value: Any?) = apply {
        try {
            properties?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Defers the work to ThreadUtils.execute with immediate = false, so no flush is requested and
     * defaults are read when the task runs.
     */
    fun send(isAd: Boolean=false) {
        ThreadUtils.execute {
            send(false, isAd)
        }
    }

    fun send(immediate: Boolean, isAd: Boolean=false) {

        putDefault(isAd)
        // If the SDK instance is null, the event is dropped after the defaults have already been
        // added.
        val sensorInstance = SensorsDataAPI.sharedInstance(BaseApplication.getContext()) ?: return

        sensorInstance.track(event, properties)
        // Only immediate sends call flush; otherwise the event waits for the SDK to upload it.
        if (immediate) {
            sensorInstance.flush()
        }
    }

    companion object {
        fun hit(name: String?): SensorHit {
            return SensorHit(name)
        }
    }



}
