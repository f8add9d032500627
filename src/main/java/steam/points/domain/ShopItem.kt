package steam.points.domain

import kotlinx.serialization.Serializable

/** One Points Shop reward: its app, price in points, end of sale and images. */
@Serializable
data class ShopItem(
    val appId: Int,
    val version: Int,
    val currentPoints: Int = 0,
    val originalPoints: Int = 0,
    val expiresAtSeconds: Long = 0L,
    val title: String = "",
    val description: String = "",
    val splashUrl: String = "",
    val movieUrl: String = "",
    val capsuleUrl: String = "",
    val headerUrl: String = "",
    val isAnimated: Boolean = false,
    val miniCapsuleUrl: String = "",
    val miniHeaderUrl: String = "",
    val reviewSummary: String = "",
    val reviewPercent: Boolean = false,
)
