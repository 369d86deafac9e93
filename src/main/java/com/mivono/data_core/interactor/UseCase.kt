package com.mivono.data_core.interactor

import com.mivono.data_core.functional.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs [run] on the IO dispatcher and hands its result to onResult on the main thread.
 */
abstract class UseCase<out Type : Any, in Params> {

    abstract suspend fun run(params: Params): Either<Exception, Type>

    operator fun invoke(
        params: Params,
        scope: CoroutineScope = GlobalScope,
        onResult: (Either<Exception, Type>) -> Unit = {}
    ) {
        scope.launch(Dispatchers.Main) {
            onResult(withContext(Dispatchers.IO) { run(params) })
        }
    }
}
