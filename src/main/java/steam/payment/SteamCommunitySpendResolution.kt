/*
 * Pairs a progress source with USD-cent spend figures, where spent and the upper estimate are
 * nullable, plus an exactness flag.
 */
package steam.payment

import steam.payment.SteamCommunityUnlockSource as SyncEvent

data class SteamCommunitySpendResolution(
    val progressSource: SyncEvent,
    val spentUsdCents: Int?,
    val estimatedSpentUpperUsdCents: Int?,
    val remainingUsdCents: Int,
    val exactProgress: Boolean,
)
