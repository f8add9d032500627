/*
 * Converts integer wallet amounts between what a seller receives and what a buyer pays. Every
 * amount and fee passes through roundToIncrement, which uses the wallet minimum and increment.
 * addFees adds a rate fee plus the wallet base fee, and subtractFees searches for the inverse near
 * a ratio estimate.
 */
package steam.inventory

import kotlin.math.floor
import kotlin.math.roundToInt

public class FeeCalculator(private val wallet: Wallet) {
    // Clamps to the wallet minimum and rounds to the nearest multiple of the price increment.
    fun roundToIncrement(amount: Int): Int {
        val minimum = wallet.minimumAmount
        val increment = wallet.priceIncrement.coerceAtLeast(1)
        if (amount <= minimum) return minimum
        if (amount <= increment) return increment
        if (increment <= 1) return amount
        // E.g. increment 5, amount 12: 12/5 = 2.4 rounds to 2, giving 10.
        return (amount.toDouble() / increment).roundToInt() * increment
    }

    private fun feeFor(amount: Int, rate: Double): Int =
        if (rate > 0) roundToIncrement(floor(amount * rate).toInt()) else 0

    private fun totalWithFees(amount: Int, rate: Double): Int =
        roundToIncrement(amount) + feeFor(amount, rate) + feeFor(amount, wallet.baseFeeRate)

    fun addFees(amount: Int, rate: Double?): Int = totalWithFees(amount, rate ?: wallet.defaultFeeRate)

    // Estimates the amount whose total with fees matches the given amount, adjusting by at most three steps.
    fun subtractFees(amount: Int, rate: Double?): Int {
        val feeRate = rate ?: wallet.defaultFeeRate
        val step = wallet.priceIncrement.coerceAtLeast(1)
        val minimum = wallet.minimumAmount
        // Capped at amount minus two minimums, leaving room for the two fees.
        var best = roundToIncrement(
            minOf(floor(amount.toDouble() / (1.0 + feeRate + wallet.baseFeeRate)).toInt(), amount - 2 * minimum),
        )
        for (attempt in 1..3) {
            val total = totalWithFees(best, feeRate)
            when {
                total == amount -> return best
                total >= amount -> {
                    // Overshooting steps back once and ends the search.
                    best -= step
                    break
                }
                else -> best += step
            }
        }
        return best.coerceAtLeast(minimum)
    }
}
