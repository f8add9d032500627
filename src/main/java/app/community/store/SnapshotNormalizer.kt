package app.community.store

import steam.community.recent.AccountSnapshot
import steam.payment.SteamApiClient
import steam.payment.SteamCommunityUnlockSource
import steam.payment.UnlockRestriction

fun normalize(snapshot: AccountSnapshot): AccountSnapshot = snapshot.applyLimits()

// An unrestricted source below tier 3 is downgraded to an estimate, then reconciled with the
// snapshot's source ids; the snapshot is copied only if the source changed.
private fun AccountSnapshot.applyLimits(): AccountSnapshot {
    val adjusted = achievementSource?.let { source ->
        val cleaned = if (source.restriction != UnlockRestriction.UNRESTRICTED || source.tier >= 3) {
            source
        } else {
            source.copy(
                restriction = UnlockRestriction.UNKNOWN,
                communitySource = SteamCommunityUnlockSource.ESTIMATE,
                verifiedAt = null,
                unlockedCount = source.estimatedUnlockedCount,
                totalCount = source.estimatedTotalCount,
                verified = false,
                unlockedAchievements = emptyList(),
            )
        }
        cleaned
    }
    // This also runs when achievementSource is null, so reconcile then receives null.
    val reconciled = SteamApiClient.reconcile(adjusted, sourceIds)
    // When reconcile yields an equal source, the original snapshot is returned without copying.
    return if (reconciled == achievementSource) {
        this
    } else {
        copy(achievementSource = reconciled)
    }
}
