/*
 * Exposes an exception stream and a message stream as read-only LiveData, each backed by a private
 * mutable one.
 */
package com.mivono.base.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Hands failures and messages to the screen that observes it.
 */
open class BaseViewModel : ViewModel() {
    private val exception = MutableLiveData<Exception>()
    private val message = MutableLiveData<String>()
    val exceptionLiveData: LiveData<Exception> = exception
    val messageLiveData: LiveData<String> = message

    open fun handleException(e: Exception) {
        // Uses setValue, so this method and showMessage must be called on the main thread.
        exception.value = e
    }

    /**
     * Goes through handleException, so an override of that method also applies here.
     */
    fun handleFailure(e: Exception) = handleException(e)

    fun showMessage(msg: String) {
        message.value = msg
    }
}
