package app.model.filter

import kotlinx.serialization.Serializable

/** A game as the store lists show it: app id, name, final price in cents (null when none) and review score. */
@Serializable
data class WelneRexItem(
    val appId: Int,
    val name: String,
    val price: Int? = null,
    val score: Int = 0,
)
