/*
 * Turns server amounts into short text with no trailing zeros, and launches delayed coroutines.
 * formatCash, formatCashInt and formatCashIntByGold share one DecimalFormat.
 */
package app.format

import com.priroren.kxssp.global.GlobalInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Cash as text: server cash is in 1/10000 yuan; yb are worth GlobalInstance.exchangeRate yuan each.
 */
object CashFormatter {
    private val cashFormat = DecimalFormat("0.##")

    fun getCashFormat(): DecimalFormat = cashFormat

    /** yuan */
    fun formatCash(cash: Number): String = cashFormat.format(BigDecimal(cash.toString()))

    /**
     * Moves the point four places, so 12345 prints as 1.23.
     */
    fun formatCashInt(cash: Int): String = cashFormat.format(BigDecimal(cash).movePointLeft(4))

    /**
     * At an exchange rate of 0.01, 3 yb print as 0.03.
     */
    fun formatCashIntByGold(yb: Int): String = cashFormat.format(BigDecimal(yb).multiply(BigDecimal(GlobalInstance.exchangeRate.toString())))

    /**
     * Keeps up to three decimals: 15000 prints as 1.5 and 123 as 0.012.
     */
    fun formatCash3Int(cash: Int): String = DecimalFormat("0.###").format(cash / 10000.0)

    fun formatCash2(cash: Double): String = DecimalFormat("0.##").format(cash)

    /**
     * Runs block in scope after ms milliseconds; cancelling the returned Job during the wait skips
     * the block.
     */
    fun launchDelayed(scope: CoroutineScope, ms: Long, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch { delay(ms); block() }
}
