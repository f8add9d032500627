package app.model.filter

/** Formats a price in minor units (cents) of a currency, as [PriceUtils.formatPrice] does. */
object PriceFormatter {
    fun format(cents: Long, currencyCode: String): String = PriceUtils.formatPrice(currencyCode, cents)

    fun format(cents: Int, currencyCode: String): String = format(cents.toLong(), currencyCode)
}

/** The same formatter under the name the package selector card uses. */
typealias PackageOptionsCardSupport = PriceFormatter
