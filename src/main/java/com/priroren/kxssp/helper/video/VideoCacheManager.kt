/*
 * Returns a playable path for a video, from a local cached file when one is recorded and present,
 * otherwise its URL, and starts background caching for uncached videos. getVideoRes checks an MMKV
 * flag keyed through DiskLruCacheManager and the file on disk; on a miss it calls cacheVideo,
 * which under a shared lock takes a CacheRunnable from a pool of at most 16 and submits it to a
 * thread pool. When no runnable is free or the pool rejects the task, the video goes onto a
 * bounded stack that a daemon timer retries under the same lock. init should run first so the disk
 * cache exists.
 */
package com.priroren.kxssp.helper.video

import android.os.Environment
import animation.LogUtil
import com.mivono.data_core.share.CoreMMKV
import com.priroren.kxssp.application.App
import com.priroren.kxssp.entity.SimpleVideoBean
import java.io.File
import java.util.Collections
import java.util.Stack
import java.util.Timer
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.schedule

/**
 *视频缓存类
 *
 */
object VideoCacheManager {
    //视频缓存文件夹名
    const val cacheDirName = "videoCache"
    val cachingVideos by lazy { Collections.synchronizedSet(HashSet<SimpleVideoBean>()) }

    //最大缓存限制
    private const val MAX_CACHE_SPACE = 1024 * 1024 * 1024L
    /**
     * Cap for blockStack: once it holds 32 videos, a 33rd drops the oldest at the bottom, while
     * pops take the newest, so recent requests are retried first.
     */
    private const val MAX_BLOCK_SIZE = 32
    private const val MAX_CACHE_THREAD = 16
    private val runnablePool by lazy {
        CachePool()
    }
    private val blockStack: Stack<SimpleVideoBean> by lazy {
        Stack()
    }
    /**
     * With a SynchronousQueue nothing waits in a queue: once 16 threads are busy, execute throws
     * RejectedExecutionException, which both callers catch and answer by falling back to
     * blockStack.
     */
    private val cacheExecutor: ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(
            5,
            MAX_CACHE_THREAD,
            60,
            TimeUnit.SECONDS,
            SynchronousQueue()
        )
    }
    private val locker by lazy {
        ReentrantLock()
    }
    private val pollingTimer by lazy {
        Timer("pollingTimer", true).apply {
            // First tick after 3 s, then every 5 s; each tick moves at most one video from the
            // stack to the executor.
            schedule(3000, 5000) {
                LogUtil.logWarning("pollingTimer:blockStack.size=${blockStack.size}")
                if (!blockStack.empty()) {
                    locker.lock()
                    // Null means all 16 runnables are busy; the stack is left as is until the next
                    // tick.
                    val canUsedRunnable = runnablePool.canUsedRunnable
                    if (canUsedRunnable != null) {
                        val simpleVideoBean = blockStack.pop()
                        // A popped video that is already caching is dropped, not pushed back.
                        if (!cachingVideos.contains(simpleVideoBean)) {
                            canUsedRunnable.video = simpleVideoBean
                            canUsedRunnable.used = true
                            try {
                                cacheExecutor.execute(canUsedRunnable)
                            } catch (e: RejectedExecutionException) {
                                e.printStackTrace()
                                canUsedRunnable.used = false
                                // The rejected video returns to the top so the next tick retries
                                // it first.
                                blockStack.push(simpleVideoBean)
                            }
                        }
                    }
                    locker.unlock()
                }
            }
        }
    }
    //缓存地址
    val localCacheDirPath by lazy {
        // External cache is used when storage is mounted or not removable, falling back to
        // internal if externalCacheDir is null; the result is cachePath/videoCache.
        val cachePath: String =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                (App.instance.externalCacheDir?.absolutePath ?: App.instance.cacheDir.absolutePath)
            } else {
                App.instance.cacheDir.absolutePath
            }
        ("$cachePath${File.separator}${cacheDirName}")
    }

    private fun cacheVideo(video: SimpleVideoBean) {
        // Both exits release the lock: the successful submit unlocks before its early return, the
        // fallback after pushing.
        locker.lock()
        val canUsedRunnable = runnablePool.canUsedRunnable
        if (canUsedRunnable != null) {
            canUsedRunnable.video = video
            canUsedRunnable.used = true
            try {
                cacheExecutor.execute(canUsedRunnable)
                locker.unlock()
                return
            } catch (e: RejectedExecutionException) {
                e.printStackTrace()
                canUsedRunnable.used = false
            }
        }
        if (blockStack.size >= MAX_BLOCK_SIZE) {
            blockStack.removeAt(0)
        }
        blockStack.push(video)
        locker.unlock()
    }

    fun cacheVideos(list: List<SimpleVideoBean>) {
        list.forEach {
            getVideoRes(it)
        }
    }

    //清除缓存
    fun clearLocalFile(video: SimpleVideoBean): Boolean {
        // The flag is cleared before deleting, so a failed delete still stops getVideoRes from
        // serving the file; false is returned only when delete fails.
        CoreMMKV.mmkv.encode(DiskLruCacheManager.getKey(video.url), false)
        val innerPath = DiskLruCacheManager.getFilePath(video.url)
        val path = innerPath ?: return true
        val file = File(path)
        if (file.exists()) {
            return file.delete()
        }
        return true
    }

    /**
     * 从本地缓存直接获取或从网络加载
     * 异步网络加载
     */
    fun getVideoRes(video: SimpleVideoBean): String {
        // Touching the lazy value starts the polling timer on the first lookup.
        pollingTimer
        val has = CoreMMKV.mmkv.decodeBool(DiskLruCacheManager.getKey(video.url), false)
        if (has) {
            val filePath = DiskLruCacheManager.getFilePath(video.url)?:video.url
            val file = File(filePath)
            // The flag alone is not trusted; a missing file resets it and the video is cached
            // again.
            if (file.exists()) {
                return filePath
            }else{
                //通过幂等来修复数据不一致的问题
                CoreMMKV.mmkv.encode(DiskLruCacheManager.getKey(video.url),false)
            }
        }
        if (!cachingVideos.contains(video)) {
            cacheVideo(video)
        }
        // The remote URL is returned at once while caching runs in the background.
        return video.url
    }

    fun init() {
        // MAX_CACHE_SPACE is 1024³ bytes, 1 GiB.
        DiskLruCacheManager.init(File(localCacheDirPath), MAX_CACHE_SPACE)
    }

    class CachePool : ArrayList<CacheRunnable>() {
        private val maxSize: Int = MAX_CACHE_THREAD
        override fun addAll(elements: Collection<CacheRunnable>): Boolean {
            // Adds only when the incoming collection is larger than the pool, truncated to fill to
            // 16: size 4 with 20 elements adds the first 12; size 10 with 8 returns false.
            return if (this.size < elements.size) {
                if (size + elements.size <= maxSize) {
                    super.addAll(elements)
                } else {
                    super.addAll(
                        elements.toMutableList()
                            .subList(0, maxSize - size)
                    )
                }
            } else {
                false
            }

        }

        override fun contains(runnable: CacheRunnable): Boolean {
            return super.contains(runnable)
        }

        /**
         * Below 16 entries a new runnable is always created, even if an idle one exists; at 16 the
         * first with used false is reused, else null.
         */
        val canUsedRunnable: CacheRunnable?
            get() {
                val runnable: CacheRunnable?
                if (size >= maxSize) {
                    runnable = firstOrNull { !it.used }
                } else {
                    runnable = CacheRunnable(SimpleVideoBean())
                    add(runnable)
                }
                return runnable
            }

        override val size: Int
            get() = super.size

        override fun indexOf(runnable: CacheRunnable): Int {
            return super.indexOf(runnable)
        }

        override fun lastIndexOf(runnable: CacheRunnable): Int {
            return super.lastIndexOf(runnable)
        }

        override fun removeAt(index: Int): CacheRunnable {
            return super.removeAt(index)
        }

        override fun remove(runnable: CacheRunnable): Boolean {
            return super.remove(runnable)
        }

        override fun add(runnable: CacheRunnable): Boolean {
            return if (size < maxSize) {
                super.add(runnable)
            } else false
        }

        override fun add(index: Int, runnable: CacheRunnable) {
            // At capacity, or with index 16 or more, the element is silently not added.
            if (size < maxSize && index < maxSize) {
                super.add(index, runnable)
            }
        }


    }
}
