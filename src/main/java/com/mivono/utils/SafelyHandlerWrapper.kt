package com.mivono.utils

import android.os.Handler
import android.os.Message

/**
 * Wraps a Toast's internal handler so that a BadTokenException while showing it is swallowed.
 * Where the platform's fields differ, the toast is left as it is.
 */
object SafelyHandlerWrapper {
    fun wrap(toast: android.widget.Toast) {
        try {
            val tnField = android.widget.Toast::class.java.getDeclaredField("mTN").apply { isAccessible = true }
            val tn = tnField.get(toast)
            val handlerField = tn.javaClass.getDeclaredField("mHandler").apply { isAccessible = true }
            val handler = handlerField.get(tn) as Handler
            handlerField.set(tn, object : Handler(handler.looper) {
                override fun handleMessage(msg: Message) {
                    try {
                        handler.handleMessage(msg)
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
        } catch (e: LinkageError) {
        }
    }
}
