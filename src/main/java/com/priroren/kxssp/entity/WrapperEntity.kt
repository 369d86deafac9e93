package com.priroren.kxssp.entity

import com.mivono.data_core.model.BaseBean

/** 响应结果泛型包装类
 * @param D
 * @property result D
 *
 * @constructor
 */
data class WrapperEntity<out D>(
    var result: @UnsafeVariance D
) : BaseBean()
