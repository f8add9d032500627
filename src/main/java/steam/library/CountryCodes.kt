/*
 * Picks the country and currency codes used for pricing, falling back to US and USD. Country codes
 * are trimmed, uppercased and kept only if they are two letters. The currency comes from an
 * inventory snapshot when it names one; otherwise it comes from the snapshot's country. Listed
 * countries always map to USD.
 */
package steam.library

import java.util.Currency
import java.util.Locale

// Countries that resolve to USD instead of their local currency.
private val usdCountryCodes = setOf(
    "AR",
    "TR",
    "PK",
    "BD",
    "BT",
    "NP",
    "LK",
    "BO",
    "EC",
    "GY",
    "PY",
    "SR",
    "VE",
    "DZ",
    "BH",
    "EG",
    "IQ",
    "JO",
    "LB",
    "LY",
    "MA",
    "OM",
    "PS",
    "SD",
    "TN",
    "YE",
)

fun resolveCountryCode(
    configuredCountryCode: String?,
    steamCountryCode: String?,
    trackingCountryCode: String?,
): String {
    // The first candidate that normalizes wins: a configured " de " gives "DE" even when a Steam
    // code is present, while a configured "USA" is skipped.
    return sequenceOf(configuredCountryCode, steamCountryCode, trackingCountryCode)
        .mapNotNull(::normalizeRalleDexCountryCode)
        .firstOrNull()
        ?: "US"
}

// Uses the snapshot's currency, then the first item's currency, then the country's currency.
fun resolveCurrencyCode(snapshot: InventorySnapshot?): String {
    if (snapshot == null) return "USD"
    // A blank snapshot currency falls through to the item scan rather than returning an empty
    // code.
    snapshot.currencyCode.trim().takeIf { it.isNotBlank() }?.let { return it.uppercase() }
    // Items are scanned in order, and the first non-blank price-overview currency is used.
    val fromImages = snapshot.items.asSequence()
        .mapNotNull { it.priceOverview?.currency?.trim()?.takeIf(String::isNotBlank) }
        .firstOrNull()
    if (fromImages != null) return fromImages.uppercase()
    return currencyForCountry(snapshot.countryCode)
}

fun currencyForCountry(countryCode: String): String {
    val normalized = normalizeRalleDexCountryCode(countryCode) ?: return "USD"
    if (normalized in usdCountryCodes) return "USD"
    // Builds a region-only locale; any lookup failure or missing currency is caught, so unknown
    // regions yield USD.
    return runCatching { Currency.getInstance(Locale("", normalized)).currencyCode }.getOrDefault("USD")
}

private fun normalizeRalleDexCountryCode(value: String?): String? {
    val normalized = value?.trim()?.uppercase(Locale.ROOT) ?: return null
    // Char.isLetter also accepts non-ASCII letters, so only length and letter-ness are enforced.
    return normalized.takeIf { it.length == 2 && it.all(Char::isLetter) }
}
