/*
 * Converts non-negative minor-unit amounts between USD cents and another currency by way of
 * CNY-based rates. It returns null for a negative amount or for a missing, non-finite or
 * non-positive rate.
 */
package steam.payment

import kotlin.math.roundToLong

// Exchange rates are given as currency units per one CNY.
object CurrencyConverter {

    fun convertFromUsdCents(
        amountUsdCents: Int,
        currencyCode: String,
        unitsPerCny: Map<String, Double>,
    ): Long? {
        if (amountUsdCents < 0) return null
        val usdPerCny = unitsPerCny["USD"]
            ?.takeIf { it.isFinite() && it > 0.0 }
            ?: return null
        val targetPerCny = unitsPerCny[currencyCode.trim().uppercase()]
            ?.takeIf { it.isFinite() && it > 0.0 }
            ?: return null
        // The amount goes through CNY to the target currency. With USD 0.14 and EUR 0.13, 1000
        // cents gives 1000/0.14*0.13 ≈ 929.
        return (amountUsdCents.toDouble() / usdPerCny * targetPerCny).roundToLong()
    }

    fun convertToUsdCents(
        amountMinor: Int,
        currencyCode: String,
        unitsPerCny: Map<String, Double>,
    ): Long? {
        if (amountMinor < 0) return null
        val normalizedCurrency = currencyCode.trim().uppercase()
        // USD amounts return unchanged, so they need no rate in the map.
        if (normalizedCurrency == "USD") return amountMinor.toLong()
        val usdPerCny = unitsPerCny["USD"]
            ?.takeIf { it.isFinite() && it > 0.0 }
            ?: return null
        val sourcePerCny = unitsPerCny[normalizedCurrency]
            ?.takeIf { it.isFinite() && it > 0.0 }
            ?: return null
        // The same route in reverse: 929 EUR minor units give 929/0.13*0.14 ≈ 1000 cents.
        return (amountMinor.toDouble() / sourcePerCny * usdPerCny).roundToLong()
    }
}
