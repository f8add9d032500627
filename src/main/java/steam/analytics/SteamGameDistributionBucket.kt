/*
 * Pairs a bucket range with its games; gameCount reads the list size.
 */
package steam.analytics

import steam.library.SteamGame

data class SteamGameDistributionBucket(
    val range: BucketRange,
    val games: List<SteamGame>
) {
    val gameCount: Int get() = games.size
}
