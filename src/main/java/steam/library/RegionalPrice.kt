package steam.library

import kotlinx.serialization.Serializable
import kotlin.math.roundToLong

/**
 * A game's price in one country's store: the final price in cents of [currency] (null when the
 * store gave none), whether the game is sold there, and the price converted to Chinese yuan cents
 * once exchange rates are known. [fetchedAt] is when the price was looked up (epoch ms).
 */
@Serializable
data class RegionalPrice(
    val country: String,
    val currency: String = "",
    val amount: Long? = null,
    val isAvailable: Boolean = true,
    val amountCny: Long? = null,
    val fetchedAt: Long = 0L,
)

/** A regional price row, as the store cache and its helpers name it. */
typealias PriceItem = RegionalPrice

/** A freshly fetched regional price. */
typealias Price = RegionalPrice

object PriceMerger {
    /** Fresh prices replace the stored price of the same country; stored countries not fetched again stay. */
    fun merge(fresh: List<RegionalPrice>, stored: List<RegionalPrice>): List<RegionalPrice> {
        val freshCountries = fresh.mapTo(HashSet()) { it.country.uppercase() }
        return fresh + stored.filterNot { it.country.uppercase() in freshCountries }
    }
}

/**
 * Converts each available price to yuan with [unitsPerCny] (units of a currency per yuan, keyed by
 * currency code) and stamps it with [updatedAt]; prices whose currency has no rate keep no yuan
 * amount.
 */
fun convertRegionalPrices(prices: List<RegionalPrice>, unitsPerCny: Map<String, Double>, updatedAt: Long): List<RegionalPrice> =
    prices.map { price ->
        val rate = unitsPerCny[price.currency.uppercase()]?.takeIf { it > 0.0 }
        val cny = if (price.currency.equals("CNY", ignoreCase = true)) price.amount else price.amount?.let { amount -> rate?.let { (amount / it).roundToLong() } }
        price.copy(amountCny = cny, fetchedAt = updatedAt)
    }

fun mergeRegionalPrices(fresh: List<RegionalPrice>, stored: List<RegionalPrice>): List<RegionalPrice> = PriceMerger.merge(fresh, stored)
