/*
 * Pairs a FilmImp with a mutable list of strings named unlockList.
 */
package com.priroren.kxssp.entity

data class UnlockEntity(
        var filmImp: FilmImp,
        var unlockList: MutableList<String>
)
