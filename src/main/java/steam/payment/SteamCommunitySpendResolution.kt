package steam.payment

/**
 * Both spent figures may be null; remaining is always present.
 */
data class SteamCommunitySpendResolution(
    val progressSource: SyncEvent,
    val spentUsdCents: Int?,
    val estimatedSpentUpperUsdCents: Int?,
    val remainingUsdCents: Int,
    val exactProgress: Boolean,
)
