/*
 * Normalizes two-letter country codes and uses them to order, match and label price entries, and
 * formats amounts held in minor units with a currency prefix. The four country functions pass
 * their inputs through normalizeCountryCode, so blank, malformed or null codes become null and
 * count as no country.
 */
package app.model.filter

import steam.library.PriceItem
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

object PriceUtils {
    fun normalizeCountryCode(raw: String?): String? {
        val code = raw?.trim()?.uppercase() ?: return null
        // Only ASCII letters pass, so " us " becomes "US" while "USA" or "U1" give null.
        if (code.length != 2 || !code.all { it in 'A'..'Z' }) return null
        return code
    }

    fun sortPricesByCountry(
        prices: List<PriceItem>,
        preferredCountry: String?
    ): List<PriceItem> {
        val preferredCode = normalizeCountryCode(preferredCountry)
        val preferredComparator = compareBy<PriceItem> { price ->
            val code = normalizeCountryCode(price.country)
            if (preferredCode != null && code == preferredCode) 0 else 1
        }

        val availabilityComparator = compareBy<PriceItem> { if (it.isAvailable) 0 else 1 }
        // Unavailable items and available items with a null amount both get Long.MAX_VALUE, so
        // they sort after every priced entry.
        val priceComparator = compareBy<PriceItem> { price ->
            if (price.isAvailable) price.amount ?: Long.MAX_VALUE else Long.MAX_VALUE
        }

        // Ties end on the normalized code, and invalid codes become "" so they come first among
        // otherwise equal items.
        return prices.sortedWith(preferredComparator.then(availabilityComparator).then(priceComparator)
            .thenBy { normalizeCountryCode(it.country) ?: "" })
    }

    fun formatPrice(currency: String, cents: Long, locale: Locale = Locale.getDefault()): String {
        val normalizedCurrency = currency.uppercase()
        // These currencies show no decimals, but the amount is still divided by 100 below.
        val fractionDigits = if (normalizedCurrency in setOf("JPY", "KRW", "VND", "IDR", "CLP", "COP")) {
            0
        } else {
            2
        }
        val formatter = NumberFormat.getNumberInstance(locale).apply {
            minimumFractionDigits = fractionDigits
            maximumFractionDigits = fractionDigits
        }
        return buildString {
            append(normalizedCurrency)
            append(" ")
            // Negative input is clamped to zero; 12345 gives "USD 123.45" in an English locale, or
            // "JPY 123" after rounding.
            append(formatter.format(BigDecimal.valueOf(cents.coerceAtLeast(0L), 2)))
        }
    }

    fun hasPriceForCountry(prices: List<PriceItem>, country: String?): Boolean {
        // Without a valid country code every list counts as a match.
        val code = normalizeCountryCode(country) ?: return true
        return prices.asSequence()
            .mapNotNull { normalizeCountryCode(it.country) }
            .any { candidate -> candidate == code }
    }

    fun countryFlagEmoji(country: String): String {
        // HK and TW are shown with the CN flag.
        val code = normalizeCountryCode(country)
            ?.let { if (it == "HK" || it == "TW") "CN" else it }
            ?: return ""
        // Each letter maps to its regional indicator symbol.
        return code
            .map { letter -> String(Character.toChars(0x1F1E6 + (letter.code - 'A'.code))) }
            .joinToString("")
    }

    fun countryCodesWithDefaults(initialCountry: String?, defaults: List<String>): List<String> {
        // The initial code leads and distinct keeps first occurrences, so "de" with defaults
        // ["US", "DE"] yields [DE, US].
        return listOfNotNull(normalizeCountryCode(initialCountry))
            .plus(
                defaults.mapNotNull {
                    normalizeCountryCode(it)
                }
            )
            .distinct()
    }
}
