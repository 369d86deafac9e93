/*
 * Decides whether static and insert ads may be shown by comparing skip counters against thresholds
 * from the common config. The counters are kept per user in MMKV. The should-show checks also
 * cache those thresholds in insertSkip and staticSkip, which later cap the increment methods, so a
 * check must run before increments take effect. Insert ads waiting to be shown are queued in
 * memory and rendered together by delayCallInsert.
 */
package com.priroren.kxssp.helper.ad

import com.mivono.data_core.share.CoreMMKV
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.ad.base.AdImage
import utils.BigDecimalUtils
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object AdHelper {

    private const val KEY_STATIC_SKIP = "STATIC_SKIP"
    private const val KEY_INSERT_SKIP = "INSERT_SKIP"
    private const val KEY_IS_NEW_USER = "isNewUser"

    private val insertCacheList: ArrayList<AdImage> = arrayListOf()
    private val insertLocker = Any()
    private val staticLocker = ReentrantLock()

    /**
     * Written only by the should-show checks; while they are still 0, every increment is dropped.
     */
    private var insertSkip = 0
    private var staticSkip = 0

    val videoCount: Int
        get() = CoreMMKV.mmkv.decodeInt("videoCounter", 0)

    private val insertAdSkip: Int
        get() = CoreMMKV.mmkv.decodeInt(KEY_INSERT_SKIP + "-" + GlobalInstance.instance.uid, 0)

    private val staticAdSkip: Int
        get() = CoreMMKV.mmkv.decodeInt(KEY_STATIC_SKIP + "-" + GlobalInstance.instance.uid, 0)

    fun shouldShowStatic(): Boolean {
        if (BigDecimalUtils.isVipUser()) return true
        val config = GlobalInstance.instance.commonConfig ?: return false
        staticSkip = config.staticSkipTimes
        // With staticSkipTimes 3, a stored count of 2 hides the ad and 3 shows it; a negative
        // threshold always hides it and 0 always shows it.
        return if (config.staticSkipTimes != 0 && (config.staticSkipTimes !in 0..Int.MAX_VALUE || staticAdSkip < config.staticSkipTimes)) {
            false
        } else true
    }

    fun shouldShowInsert(): Boolean {
        val config = GlobalInstance.instance.commonConfig ?: return false
        insertSkip = config.insertSkipTimes
        if (!config.showInsertAd) return false
        val skipped = insertAdSkip
        val isNewUser = isNewUser
        var insertSkipTimes = config.insertSkipTimes

        if (BigDecimalUtils.isVipUser()) {
            // VIP users get a fixed threshold of 3 whatever the configured value.
            insertSkipTimes = 3
        }

        // The new-user flag is cleared the first time the threshold is reached.
        if (isNewUser && skipped >= insertSkipTimes) {
            setNewUser(false)
        }
        return skipped >= insertSkipTimes
    }

    fun videoCounter() {
        putVideo(videoCount + 1)
    }

    fun resetVideoCounter() {
        putVideo(0)
    }

    private fun putVideo(count: Int) {
        CoreMMKV.mmkv.encode("videoCounter", count)
    }

    fun insertAdSkip() {
        val current = insertAdSkip
        val toSave = current + 1
        // Caps the stored count at the cached threshold, e.g. with insertSkip 3 the count stops at
        // 3.
        if (toSave > insertSkip) return
        setInsertSkip(toSave)
    }

    fun resetInsertAdSkip() {
        setInsertSkip(0)
    }

    private fun setInsertSkip(insertSkip: Int) {
        synchronized(insertLocker) {
            CoreMMKV.mmkv.encode(KEY_INSERT_SKIP + "-" + GlobalInstance.instance.uid, insertSkip)
        }
    }

    fun staticAdSkip() {
        val current = staticAdSkip
        val toSave = current + 1
        if (toSave > staticSkip) return
        setStaticSkip(toSave)
    }

    fun resetStaticAdSkip() {
        setStaticSkip(0)
    }

    private fun setStaticSkip(staticSkip: Int) {
        staticLocker.withLock {
            CoreMMKV.mmkv.encode(KEY_STATIC_SKIP + "-" + GlobalInstance.instance.uid, staticSkip)
        }
    }

    fun setNewUser(isNewUser: Boolean) {
        CoreMMKV.mmkv.encode(KEY_IS_NEW_USER, isNewUser)
    }

    /**
     * Not scoped by uid, and reads true until setNewUser writes it.
     */
    val isNewUser: Boolean
        get() {
            return CoreMMKV.mmkv.decodeBool(KEY_IS_NEW_USER, true)
        }

    fun pushInsertCache(insert: AdImage) {
        insertCacheList.add(insert)
    }

    fun delayCallInsert() {
        // Each ad is removed before it renders, so the queue ends empty and each pushed ad renders
        // once.
        while (insertCacheList.isNotEmpty()) {
            val item = insertCacheList.removeFirstOrNull()
            item?.renderInsert(true, item.mCadData)
        }
    }

    fun clearInsert() {
        insertCacheList.clear()
    }
}
