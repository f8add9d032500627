package steam.payment

import app.account.Account
import kotlinx.serialization.Serializable

/**
 * The limited-account check of one account: whether Steam limits its community features, where
 * that was read from, and the spend towards the threshold that lifts the limit (USD cents, and
 * in the store's currency where rates were at hand), with the store games the rest would buy.
 */
@Serializable
data class SteamEligibility(
    val restriction: Restriction,
    val source: SteamCommunityUnlockSource,
    val country: String = "",
    val currency: String = "USD",
    val thresholdUsdCents: Int = 500,
    val spentUsdCents: Int? = null,
    val spentLowerBoundUsdCents: Int? = null,
    val remainingUsdCents: Int = thresholdUsdCents,
    val spentDisplayMinor: Long? = null,
    val remainingDisplayMinor: Long? = null,
    val ratesFetchedAtMillis: Long? = null,
    val exactnessProofAllowed: Boolean = false,
    val purchaseProgressSource: SteamCommunityUnlockSource? = null,
    val webViewRequiredAfterCount: Int = 3,
    val suggestedPackages: List<PurchaseCandidate> = emptyList(),
    val checkedAtMillis: Long = 0L,
) {
    /** The unlock progress that the community page draws from this check. */
    fun progress(): AchievementSource {
        val spent = spentUsdCents?.takeIf { exactnessProofAllowed }
        return AchievementSource(
            restriction = restriction,
            communitySource = purchaseProgressSource ?: source,
            tier = SteamApiClient.tierOf(source),
            verifiedAt = checkedAtMillis.takeIf { spent != null },
            unlockedCount = spent,
            totalCount = thresholdUsdCents,
            verified = spent != null,
            unlockedAchievements = suggestedPackages.map { it.copy(currencyCode = currency) },
            estimatedUnlockedCount = spentLowerBoundUsdCents ?: spent,
            estimatedTotalCount = thresholdUsdCents,
            remainingUsdCents = remainingUsdCents,
            remainingDisplayMinor = remainingDisplayMinor,
            currencyCode = currency,
        )
    }
}

/** A store game that the rest of the spend would buy: prices in minor units of [currencyCode]. */
@Serializable
data class PurchaseCandidate(
    val appId: Int,
    val name: String,
    val imageUrl: String,
    val storeUrl: String,
    val price: Int,
    val originalPrice: Int?,
    val discountPercent: Int,
    val owned: Boolean,
    val currencyCode: String = "USD",
) {
    val discount: Int get() = discountPercent

    val isFree: Boolean get() = price == 0
}

/** A game of the budget sheet. */
typealias BudgetGame = PurchaseCandidate

/** Runs the limited-account check of an account. */
interface EligibilityChecker {
    suspend fun getEligibility(account: Account): SteamEligibility
}

/** [EligibilityChecker] under the name the check's service implements it by. */
typealias EligibilityProvider = EligibilityChecker

/** The store currency of a country. */
object CountryCurrencies {
    fun currencyFor(country: String): String = steam.library.currencyForCountry(country)
}
