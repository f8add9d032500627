package steam.store

/**
 * Every field defaults to empty, so an empty page needs no arguments.
 */
data class WelneRexPurchasePage(
    val visiblePackageIds: Set<Int> = emptySet(),
    val tags: List<String> = emptyList(),
    val bundles: List<app.steamtools.parser.BundleInfo> = emptyList(),
)
