/*
 * Pairs the id and sign that the withdraw use cases pass to submissions.
 */
package app.withdraw

data class WithdrawParams(val id: Long, val sign: String)
