/*
 * Downloads one video URL into the disk LRU cache as a pooled task, listing it in
 * VideoCacheManager.cachingVideos while it runs. The file is written through a cache editor and
 * success is recorded as an MMKV flag under the URL's key.
 */
package com.priroren.kxssp.helper.video

import com.mivono.data_core.share.CoreMMKV
import com.priroren.kxssp.entity.SimpleVideoBean
import java.io.IOException
import java.net.URL

/**
 * Downloads one video into the cache and marks it cached; then it is free (used = false) for the next.
 */
class CacheRunnable(var video: SimpleVideoBean) : Runnable {
    var used = false

    override fun run() {
        val current = video
        VideoCacheManager.cachingVideos.add(current)
        try {
            // A null editor skips the download, but the finally block still runs.
            DiskLruCacheManager.edit(current.url)?.let { editor ->
                try {
                    URL(current.url).openStream().use { input -> editor.getFile(0).outputStream().use { input.copyTo(it) } }
                    editor.commit()
                    CoreMMKV.mmkv.encode(DiskLruCacheManager.getKey(current.url), true)
                } catch (e: IOException) {
                    // Aborting keeps the partial file out of the cache; rethrowing hands the error
                    // to the outer catch.
                    editor.abort()
                    throw e
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs on every outcome so the video is not left listed as caching.
            VideoCacheManager.cachingVideos.remove(current)
            used = false
        }
    }
}
