/*
 * Keeps key-value settings in one SharedPreferences instance chosen by init. Below API 23 that is
 * the default preferences file; otherwise it is an encrypted file, or a plain private file of the
 * same name if the encrypted one cannot be created. save and get pick the typed put or get call
 * from the runtime type of the value, and handle only Int, Float, Long, Boolean and String. init
 * must run before save or get, since both throw IllegalAccessException while no instance is set,
 * and uninit returns to that state. get reads under locker; save does not take it.
 */
package com.mivono.data_core.share

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * ClassName: CoreSpf<br/>
 * Description: 本地对敏感信息的存储<br/>
 */
object CoreSpf {

    private const val MAIN_KEY_ALIAS = "coreSecurity"
    /**
     * The name is the alias plus "Spf", so the encrypted store and the plain fallback use the same
     * file name.
     */
    private const val SHARED_PREFERENCES_FILE = "${MAIN_KEY_ALIAS}Spf"
    private var preferences: SharedPreferences? = null
    val locker = ReentrantLock()

    /**
     * 初始化，请尽早初始化，避免异常
     */
    fun init(context: Context) {
        preferences = context.applicationContext.let {
            // Below API 23 the encrypted branch is never tried, so values there are stored
            // unencrypted in the default preferences.
            if (Build.VERSION.SDK_INT < 23) {
                PreferenceManager.getDefaultSharedPreferences(it)
            } else {
                // Key names use deterministic AES256-SIV so the same key always finds its entry.
                // Values use AES256-GCM. Without a key store (e.g. a JVM host) the plain file is used.
                try {
                EncryptedSharedPreferences.create(
                    SHARED_PREFERENCES_FILE, MAIN_KEY_ALIAS, it,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                } catch (e: Exception) {
                    it.getSharedPreferences(SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE)
                }
            }
        }
    }

    fun uninit() {
        preferences = null
    }

    /**
     * 存储数据，saveNow 为 true 时立即提交<br/>
     */
    @SuppressLint("ApplySharedPref")
    fun <T> save(key: String, data: T, saveNow: Boolean = false) {
        preferences?.edit()?.apply {
            // Any other type matches no branch and puts nothing, but the edit is still committed
            // or applied below, so such a call stores nothing.
            when (data) {
                is Int -> putInt(key, data)
                is Float -> putFloat(key, data)
                is Long -> putLong(key, data)
                is Boolean -> putBoolean(key, data)
                is String -> putString(key, data)
            }
            when {
                // commit writes synchronously and its Boolean result is dropped; apply queues the
                // write to disk in the background.
                saveNow -> commit()
                else -> apply()
            }
        } ?: throw IllegalAccessException("Please init CoreSpf first")
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T {
        preferences?.let {
            locker.withLock {
                // The type of defaultValue picks the getter, so get("k", 0) reads an Int and
                // get("k", 0L) reads a Long for the same key; any other type, including null,
                // returns defaultValue without touching the store.
                return when (defaultValue) {
                    is Int -> it.getInt(key, defaultValue)
                    is Float -> it.getFloat(key, defaultValue)
                    is Long -> it.getLong(key, defaultValue)
                    is Boolean -> it.getBoolean(key, defaultValue)
                    is String -> it.getString(key, defaultValue)
                    else -> defaultValue
                } as T
            }
        }
        // Reached only when preferences is null, because the locked block returns in every other
        // case.
        throw IllegalAccessException("Please init CoreSpf first")
    }


}
