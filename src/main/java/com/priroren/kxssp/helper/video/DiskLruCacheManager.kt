package com.priroren.kxssp.helper.video

import com.bumptech.glide.disklrucache.DiskLruCache
import java.io.File
import java.security.MessageDigest

/**
 * The video files on disk, one per URL, the least recently used dropped beyond the size limit.
 */
object DiskLruCacheManager {
    private var cache: DiskLruCache? = null

    fun init(dir: File, maxSize: Long) {
        cache = DiskLruCache.open(dir, 1, 1, maxSize)
    }

    fun getKey(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The cached file of url, or null while it isn't cached. */
    fun getFilePath(url: String): String? = cache?.get(getKey(url))?.getFile(0)?.absolutePath

    /** Opens url's entry for writing; null while another write of it runs. */
    fun edit(url: String): DiskLruCache.Editor? = cache?.edit(getKey(url))
}
