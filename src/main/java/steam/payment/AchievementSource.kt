package steam.payment

import kotlinx.serialization.Serializable

/** The restriction as the unlock progress and its card name it. */
typealias UnlockRestriction = Restriction

typealias RestrictionStatus = Restriction

/** The unlock progress that the community page's unlock card draws. */
typealias UnlockProgress = AchievementSource

/**
 * The community unlock progress of an account: its [restriction], where the figures come from
 * ([communitySource], ranked by [tier]), the spend towards the threshold in USD cents
 * ([unlockedCount] of [totalCount] when [verified], else the estimate), what is left to spend
 * (in USD cents and in the store's currency) and the games that it buys ([unlockedAchievements]).
 */
@Serializable
data class AchievementSource(
    val restriction: UnlockRestriction,
    val communitySource: SteamCommunityUnlockSource,
    val tier: Int,
    val verifiedAt: Long?,
    val unlockedCount: Int?,
    val totalCount: Int,
    val verified: Boolean,
    val unlockedAchievements: List<BudgetGame>,
    val estimatedUnlockedCount: Int?,
    val estimatedTotalCount: Int,
    val remainingUsdCents: Int,
    val remainingDisplayMinor: Long?,
    val currencyCode: String,
) {
    val status: RestrictionStatus get() = restriction

    /** The spent share of the threshold, 0 to 1. */
    val fraction: Float
        get() = if (totalCount <= 0) 0f else ((unlockedCount ?: estimatedUnlockedCount ?: 0).toFloat() / totalCount).coerceIn(0f, 1f)

    /** An estimate from the purchase history is at hand. */
    fun isEstimateReady(): Boolean = !verified && estimatedUnlockedCount != null

    /** What is left to spend in the store's currency, when known. */
    fun budgetOverride(): Long? = remainingDisplayMinor

    fun budget(): Int = remainingUsdCents

    fun currency(): String = currencyCode

    fun games(): List<BudgetGame> = unlockedAchievements
}

/** Ranks and reconciles the sources of the unlock progress. */
object SteamApiClient {
    /** Support's own figures rank highest, then the account flags, the Steam level and an estimate. */
    fun tierOf(source: SteamCommunityUnlockSource): Int = when (source) {
        SteamCommunityUnlockSource.STEAM_SUPPORT -> 3
        SteamCommunityUnlockSource.STEAM_ACCOUNT_FLAGS -> 2
        SteamCommunityUnlockSource.STEAM_LEVEL -> 1
        SteamCommunityUnlockSource.ESTIMATE -> 0
    }

    /** A progress whose source the snapshot was not read from counts as an estimate. */
    fun reconcile(source: AchievementSource?, sourceIds: Set<SteamCommunityUnlockSource>): AchievementSource? {
        if (source == null || sourceIds.isEmpty() || source.communitySource in sourceIds || source.communitySource == SteamCommunityUnlockSource.ESTIMATE) return source
        return source.copy(communitySource = SteamCommunityUnlockSource.ESTIMATE, verified = false, verifiedAt = null, unlockedCount = null)
    }
}

/** Joins the limited-account check with the flag that the community page showed. */
object PaymentMerger {
    fun merge(payment: SteamEligibility?, flags: Boolean?): SteamEligibility? = when {
        payment != null && payment.restriction == Restriction.UNKNOWN && flags == true ->
            payment.copy(restriction = Restriction.LIMITED, source = SteamCommunityUnlockSource.STEAM_ACCOUNT_FLAGS)
        payment != null -> payment
        flags == true -> SteamEligibility(Restriction.LIMITED, SteamCommunityUnlockSource.STEAM_ACCOUNT_FLAGS)
        else -> null
    }
}
