/*
 * Turns inventory stacks into batch-sell entries, each carrying the amount in cents the seller
 * should receive. buildBatchEntries looks up each stack's class/instance key, prefers a positive
 * manual override for that key, and otherwise calls calculateSellPrice. calculateSellPrice chooses
 * a raw market price according to the mode, then passes it to FeeCalculator for the wallet to
 * subtract fees. parseCents turns formatted market price strings into whole cents. Stacks that end
 * up with no usable price are dropped from the result.
 */
package steam.inventory

import kotlin.math.roundToInt

object SellPriceCalculator {
    fun buildBatchEntries(
        stacks: List<SteamInventoryItemStack>,
        mode: SellPriceMode,
        quotes: Map<String, MarketPriceData>,
        wallet: Wallet,
        manualCents: Int?,
        itemReceiveOverrides: Map<String, Int>,
    ): List<SteamBatchSellEntry> =
        stacks.mapNotNull { stack ->
            val key = stack.item.classInstanceKey
            // An override of zero or less is ignored, so the calculated price is used instead.
            val override = itemReceiveOverrides[key]?.takeIf { it > 0 }
            val price = override ?: calculateSellPrice(
                mode = mode,
                priceData = quotes[key],
                wallet = wallet,
                itemFeePercent = stack.item.publisherFeePercent,
                manualCents = manualCents,
            ) ?: return@mapNotNull null
            // Each entry sells one unit at the chosen price, whatever the stack's totalAmount is.
            SteamBatchSellEntry(stack = stack, priceReceive = price, quantity = 1)
        }

    fun calculateSellPrice(
        mode: SellPriceMode,
        priceData: MarketPriceData?,
        wallet: Wallet,
        itemFeePercent: Double?,
        manualCents: Int?,
    ): Int? {
        // Manual mode ignores quotes and fees and returns manualCents unchanged when it is
        // positive, otherwise null.
        if (mode == SellPriceMode.MANUAL) {
            return manualCents?.takeIf { it > 0 }
        }

        val rawPriceCents = when (mode) {
            SellPriceMode.LOWEST_LISTING -> priceData?.summary?.lowest.parseCents()
            SellPriceMode.MEDIAN -> priceData?.summary?.median.parseCents()
            // History prices are scaled to cents and rounded, so a top price of 2.5 gives 250; an
            // empty history gives null.
            SellPriceMode.RECENT_HIGH -> priceData?.history?.maxOfOrNull { it.price }?.times(100.0)?.toCents()
            SellPriceMode.RECENT_LOW -> priceData?.history?.minOfOrNull { it.price }?.times(100.0)?.toCents()
            SellPriceMode.MANUAL -> null
        } ?: return null

        if (rawPriceCents <= 0) {
            return null
        }

        // Returns null when the fees reduce the price to zero or below.
        return FeeCalculator(wallet).subtractFees(
            rawPriceCents,
            itemFeePercent,
        ).takeIf { it > 0 }
    }

    /**
     * Accepts either separator style: in "1.234,56" the later comma splits off the fraction,
     * giving 123456, while "1,234" has three digits after its lone comma, so it is read as 1234
     * whole units, giving 123400.
     */
    fun parseCents(raw: String?): Int? {
        val cleaned = raw.orEmpty().trim()
        if (cleaned.isEmpty()) {
            return null
        }

        val numeric = buildString {
            cleaned.forEach { ch ->
                if (ch.isDigit() || ch == '.' || ch == ',') {
                    append(ch)
                }
            }
        }
        // Input made only of separators or symbols, such as "--", has no digits and yields null.
        if (numeric.none { it.isDigit() }) {
            return null
        }

        val dotIndex = numeric.indexOf('.')
        val commaIndex = numeric.indexOf(',')
        // With both separators present the later one splits off the fraction;
        // a lone separator does so only when one or two digits follow it.
        val separatorIndex = when {
            dotIndex >= 0 && commaIndex >= 0 -> maxOf(dotIndex, commaIndex)
            dotIndex >= 0 -> fractionSeparatorIndex(numeric, dotIndex)
            commaIndex >= 0 -> fractionSeparatorIndex(numeric, commaIndex)
            else -> -1
        }
        val wholeDigits: String
        val fractionalDigits: String

        if (separatorIndex >= 0) {
            wholeDigits = numeric.take(separatorIndex).filter(Char::isDigit)
            fractionalDigits = numeric.drop(separatorIndex + 1).filter(Char::isDigit)
        } else {
            wholeDigits = numeric.filter(Char::isDigit)
            fractionalDigits = ""
        }

        // A whole part too long for a Long makes the result null.
        val whole = wholeDigits.ifEmpty { "0" }.toLongOrNull()
            ?: return null
        // Only the first two fraction digits count and one digit is padded, so ".5" becomes 50 and
        // ".999" becomes 99.
        val cents = fractionalDigits.take(2).padEnd(2, '0').toIntOrNull() ?: 0

        val total = (whole * 100L) + cents
        // A zero total, or one above Int.MAX_VALUE, yields null.
        return total.takeIf { it in 1..Int.MAX_VALUE.toLong() }?.toInt()
    }

    /**
     * Returns the index only when one or two digits follow it; otherwise returns -1, so the
     * separator is treated as a thousands mark.
     */
    private fun fractionSeparatorIndex(text: String, index: Int): Int {
        val digitsAfter = text.substring(index + 1).count { it.isDigit() }
        return if (digitsAfter in 1..2) index else -1
    }

    private fun Double.toCents(): Int =
        roundToInt()
}

/** Reads a formatted market price as cents; see [SellPriceCalculator.parseCents]. */
private fun String?.parseCents(): Int? = SellPriceCalculator.parseCents(this)
