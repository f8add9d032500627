package app.model.filter

import kotlinx.serialization.Serializable

/**
 * A game as the store lists show it: app id, name, final price in cents (null when none) and review score, and when
 * it is discounted its price before the discount ([originalPrice], cents) and the [discount] in percent.
 */
@Serializable
data class WelneRexItem(
    val appId: Int,
    val name: String,
    val price: Int? = null,
    val score: Int = 0,
    val originalPrice: Int? = null,
    val discount: Int = 0,
)
