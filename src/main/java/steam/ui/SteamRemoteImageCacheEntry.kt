/*
 * A plain value record that describes one file in the remote image cache.
 */
package steam.ui

data class SteamRemoteImageCacheEntry(
    val name: String,
    val sizeBytes: Long,
    val lastModifiedMillis: Long,
    val temporary: Boolean,
)
