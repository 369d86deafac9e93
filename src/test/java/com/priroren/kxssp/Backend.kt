package com.priroren.kxssp

import android.os.Looper
import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** One stand-in server for the test run; kxssp.server points the app's base URLs at it. */
object Backend {
    val server: BackendServer = BackendServer.start(0).also { System.setProperty("kxssp.server", it.url()) }
}

/** Runs the use case as the app does (IO, then the main thread) and waits for its result. */
fun <T : Any, P> UseCase<T, P>.await(params: P): Either<Exception, T> {
    var result: Either<Exception, T>? = null
    invoke(params) { result = it }
    val end = System.currentTimeMillis() + 10_000
    while (result == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return result ?: throw AssertionError("no result")
}

fun <T> Either<Exception, T>.value(): T = (this as? Either.Right)?.b ?: throw AssertionError("failed: $this")
