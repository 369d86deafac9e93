/*
 * Holds the channel name and the device identifiers in mutable fields. Each field starts empty
 * (deviceId starts null) and is filled only when its init or load method runs, and callers decide
 * when that happens. initDeviceInfo, loadDeviceId and loadMacAddress also store what they read in
 * MMKV, so CoreMMKV.init must run before them.
 */
package channel

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.mivono.data_core.share.CoreMMKV

/**
 * The channel the app was shipped on ("major") and the device ids, read once the user agreed (kept in MMKV).
 */
@SuppressLint("HardwareIds", "MissingPermission")
object ChannelConfig {
    /**
     * Lets Java-style callers write ChannelConfig.instance; it returns the object itself.
     */
    val instance get() = this
    var channel = "major"
    var deviceId: String? = null
    var androidId = ""
    var macAddress = ""
    var imei = ""
    var networkType = ""
    private var romVersion = ""

    fun init(context: Context) {
        // The ROM version is the build's display string, or empty when that is absent.
        romVersion = Build.DISPLAY ?: ""
    }

    fun getChannelId() = channel

    fun getSubChannel() = ""

    fun getRomVersion() = romVersion

    fun initDeviceInfo(context: Context) {
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        CoreMMKV.mmkv.encode("localAndroidId", androidId)
    }

    @Suppress("DEPRECATION")
    fun loadNetworkInfo(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
        // The type name of the active network, or empty when no network is active.
        networkType = manager?.activeNetworkInfo?.typeName ?: ""
    }

    fun loadDeviceId(context: Context) {
        deviceId = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let {
                // From API 26 the IMEI getter is used, and below that the older deviceId getter.
                // Without the phone permission either one throws SecurityException, which leaves
                // deviceId null.
                if (Build.VERSION.SDK_INT >= 26) it.imei else @Suppress("DEPRECATION") it.deviceId
            }
        } catch (e: SecurityException) {
            null
        }
        // Both imei and the stored localDeviceId fall back to an empty string when no id was read.
        imei = deviceId ?: ""
        CoreMMKV.mmkv.encode("localDeviceId", imei)
    }

    @Suppress("DEPRECATION")
    fun loadMacAddress(context: Context) {
        // Read through the application context's Wi-Fi service; empty when the service or the
        // connection info is missing.
        macAddress = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)
            ?.connectionInfo?.macAddress ?: ""
        CoreMMKV.mmkv.encode("localMacAddress", macAddress)
    }
}
