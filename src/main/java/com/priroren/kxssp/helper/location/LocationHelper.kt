/*
 * Wraps one Baidu LocationClient that makes single fixes and passes each result to registered
 * callbacks. locate() discards any earlier client, builds a new one on the app context, registers
 * the shared listener, applies options through initOpt and starts it. initOpt must run after the
 * client is assigned, because it writes to mLocationClient. On a good fix the listener stores lat,
 * lon, address and a shortened adcode in this object and stops the client. Callbacks that return
 * true are dropped after they are notified.
 */
package com.priroren.kxssp.helper.location

import animation.LogUtil
import com.baidu.location.Address
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.priroren.kxssp.application.App

object LocationHelper
{
    // 声明LocationClient类
    private var mLocationClient: LocationClient? = null
    // This one instance is registered on every client that locate creates.
    private val myListener = MyLocationListener()

    // addOnGetLocationListener keeps this list free of duplicates and ignores null.
    private val listeners = ArrayList<OnGetLocationListener>()

    fun addOnGetLocationListener(onGetLocationListener: OnGetLocationListener?) {
        if (onGetLocationListener != null) {
            if (!listeners.contains(onGetLocationListener)) {
                listeners.add(onGetLocationListener)
            }
        }
    }
    fun removeOnLocationListener(onGetLocationListener: OnGetLocationListener?) {
        listeners.remove(onGetLocationListener)
    }

    fun removeOnGetLocationListener() {
        try {
            listeners.clear()
        }catch (e : Exception)
        {
            e.printStackTrace()
        }
    }

    interface OnGetLocationListener {
        fun onGetLocation(lat: Double, lon: Double, isError: Boolean): Boolean
    }

    class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            // 获取经纬度相关（常用）的结果

            val latitude = location.latitude

            val longitude = location.longitude


            // 获取定位类型、定位错误返回码
            val errorCode = location.locType

            // A latitude equal to Double.MIN_VALUE counts as failure, so the earlier lat, lon and
            // address stay unchanged and the client keeps running.
            if (latitude == Double.MIN_VALUE)
            {
                isLoadError = true
                LogUtil.logWarning("定位失败, 错误码:" + errorCode)
            } else
            {
                lat = latitude
                lon = longitude

                address = location.getAddress()

                // Keeps the first four characters, so "110105" becomes "1101", and shorter codes
                // stay whole; a null address or adcode leaves adCode unchanged.
                address?.adcode?.let { adCode_ ->
                    adCode = if(adCode_.length > 4) { adCode_.substring(0, 4) } else { adCode_}
                }

                isLoadError = false

                // Stopping sets mLocationClient to null, so the next locate builds a fresh client.
                stopLocation()
            }

            // 倒序遍历，回调返回 true 的监听器会被移除
            for (i in listeners.indices.reversed()) {
                val listener = listeners[i]
                // isError is true when this fix failed, locType is 62 or both coordinates are 0.0,
                // which also holds if no fix has ever succeeded.
                if (listener.onGetLocation(
                        lat,
                        lon,
                        isLoadError || errorCode == 62 || (lat == 0.0 && lon == 0.0)
                    )
                ) {
                    // The list has no duplicates, so this removes index i; walking from the end
                    // keeps the indices still to visit valid.
                    listeners.remove(listener)
                }
            }
        }
    }

    // 初始化LocationClientOption类
    private fun initOpt() {
        val option = LocationClientOption()
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving) // 设置定位模式：低功耗
        option.setOpenGps(true) // 设置是否使用gps
        option.setCoorType("bd09ll") // bd09ll	百度经纬度坐标系
        option.setScanSpan(0) // 设置发起定位请求的间隔，单位ms，0 代表单次定位

        option.setIsNeedAddress(true) //设置反地理编码

        option.setIsNeedLocationDescribe(true) // 获取当前位置描述信息
        option.setIsNeedLocationPoiList(false) // 获取当前位置周边poi
        option.SetIgnoreCacheException(true) // 设置是否禁用启用缓存定位失败时上报异常信息
        option.setTimeOut(300000) // 设置定位请求超时时间，单位ms

        option.setIsNeedAltitude(false) // 设置定位结果是否带海拔信息

        // Has no effect while mLocationClient is null.
        mLocationClient?.setLocOption(option) //设置locationClientOption
    }

    // 开始定位
    fun locate() : LocationHelper
    {
        try {
            stopLocation()
            mLocationClient = LocationClient(App.context)

            // 注册监听函数
            mLocationClient?.registerLocationListener(myListener)

            initOpt()

            mLocationClient?.start()
        }catch (e : Exception)
        {
            // After an exception the method still returns this, and no listener hears of the
            // failure.
            e.printStackTrace()
        }

        return this
    }

    // 停止定位
    fun stopLocation() {
        if (mLocationClient != null) {
            mLocationClient?.stop()

            mLocationClient = null
        }
    }

    var isLoadError = false
        private set

    var address : Address? = null

    @JvmField
    var adCode: String = ""

    // Returns the full adcode of the last address, unlike the adCode field, which holds at most
    // four characters.
    fun getAdCode(): String? {
        return address?.adcode
    }

    // Stays 0.0 until a fix succeeds, and the listener reports 0.0, 0.0 as an error.
    var lat: Double = 0.0
         private set

    var lon: Double = 0.0
         private set
}
