package app.model.filter

import Je.Requirements
import app.steam.purchase.PurchasePackage
import app.steamtools.parser.BundleInfo
import kotlinx.serialization.Serializable
import steam.store.model.ReviewItem
import storeitems.RelatedItem

/**
 * A store game page as the detail screen shows it and the store cache keeps it: the app, its name and
 * header art, its packages (prices in [currencyCode] minor units) and bundles, related DLCs, demos and
 * recommendations, system requirements and user reviews. [isPurchasable] is null while unknown.
 */
@Serializable
data class WelneRexDetailUiState(
    val appId: Int,
    val name: String = "",
    val headerImageUrl: String = "",
    val storeUrl: String = "https://store.steampowered.com/app/$appId/",
    val detectedTagCodes: List<String> = emptyList(),
    val isPurchasable: Boolean? = null,
    val isFree: Boolean = false,
    /** Whether the local library already lists the game as owned. */
    val isOwnedLocally: Boolean = false,
    val currencyCode: String = "",
    val packages: List<PurchasePackage> = emptyList(),
    val bundles: List<BundleInfo> = emptyList(),
    val dlcs: List<RelatedItem> = emptyList(),
    val demos: List<RelatedItem> = emptyList(),
    val recommendations: List<RelatedItem> = emptyList(),
    val systemRequirements: Requirements = Requirements(),
    val reviews: List<ReviewItem> = emptyList(),
) {
    /** The page title: the same as [name]. */
    val title: String get() = name
}
