/*
 * Holds a mini-profile background's video URLs, preferring MP4 over WebM.
 */
package app.hash

data class SteamMiniProfileBackground(
    val mp4Url: String?,
    val webmUrl: String?
) {
    fun getPreferredUrl(): String? = mp4Url ?: webmUrl
}
