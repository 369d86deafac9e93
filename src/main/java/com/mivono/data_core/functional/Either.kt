package com.mivono.data_core.functional

/**
 * A result that is either a failure ([Left]) or a value ([Right]).
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    fun fold(fnL: (L) -> Any?, fnR: (R) -> Any?): Any? = when (this) {
        is Left -> fnL(a)
        is Right -> fnR(b)
    }
}
