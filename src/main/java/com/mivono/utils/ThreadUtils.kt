/*
 * Runs work on a shared cached thread pool or on the main thread.
 */
package com.mivono.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object ThreadUtils {
    val mainThread: Thread get() = Looper.getMainLooper().thread
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val executor by lazy { Executors.newCachedThreadPool() }

    fun execute(block: () -> Unit) {
        executor.execute(block)
    }

    fun runOnUiThread(block: () -> Unit) {
        // Runs at once when already on the main thread; otherwise it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}
