package steam.store

/**
 * Every field defaults to empty, so an empty page needs no arguments.
 */
data class WelneRexPurchasePage(
    val visiblePackageIds: Set<Int> = emptySet(),
    val tags: List<String> = emptyList(),
    val bundles: List<app.steamtools.parser.BundleInfo> = emptyList(),
    /** The country of the signed-in account's wallet, as the page names it (null when it names none). */
    val walletCountry: String? = null,
)

/**
 * The store page data with what only the store page shows: of the packages, those the page offers (all when it names
 * none), its tags in place of the genres when it has any, and its bundles.
 */
internal fun app.model.filter.WelneRexDetailUiState.withPurchasePage(page: WelneRexPurchasePage) = copy(
    packages = if (page.visiblePackageIds.isEmpty()) packages else packages.filter { it.id in page.visiblePackageIds },
    detectedTagCodes = page.tags.ifEmpty { detectedTagCodes },
    bundles = page.bundles,
)
