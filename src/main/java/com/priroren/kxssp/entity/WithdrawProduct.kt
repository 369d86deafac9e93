package com.priroren.kxssp.entity

import android.annotation.SuppressLint
import android.util.SparseArray

/**
 * 提现产品数据
 * @param [type] 产品类型
 * @param [state] 状态值
 * @param [countdown] 红包标签倒计时
 * @param [cash] 现金
 * @param [condition] 参与的前置条件
 * @param [id] 产品id
 * @param [times] 可提现次数
 */
@SuppressLint("UseSparseArrays")
data class WithdrawProduct(
    var type :Int  = 0,
    var state :Int  = 0,
    var countdown :Int  = 0,
    var cash  :Int = 0,
    var condition  :String = "",
    var discount :Int = 0,
    var id :Long = 0,
    var times :Int  = 0
) {

    /**
     * 条件数组，由 condition 中 "键-值" 以逗号分隔的各项解析而来
     */
    val conditionArray by lazy {
        // Parsed once, on first access; later changes to condition are ignored.
        val array = SparseArray<Int>()
        // A bad item stops parsing but keeps earlier pairs: "1-3,x" gives 1→3; an empty condition
        // gives an empty array.
        try {
            condition.split(',').forEach { item ->
                item.split('-').let {
                    // A repeated key keeps its last value.
                    array.put(it[0].toInt(), it[1].toInt())
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        array
    }
}
