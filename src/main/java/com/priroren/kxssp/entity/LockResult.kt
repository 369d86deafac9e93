/*
 * Mutable lock key and flag, defaulting to an empty key and unlocked.
 */
package com.priroren.kxssp.entity

import com.mivono.data_core.model.BaseBean

data class LockResult(
    var lockKey: String = "",
    var locked: Boolean = false
) : BaseBean()
