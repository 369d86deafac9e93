package app.format

import java.text.DecimalFormat

/**
 * Cash as text: server cash is in 1/10000 yuan.
 */
object CashFormatter {
    fun formatCash3Int(cash: Int): String = DecimalFormat("0.###").format(cash / 10000.0)

    fun formatCash2(cash: Double): String = DecimalFormat("0.##").format(cash)
}
