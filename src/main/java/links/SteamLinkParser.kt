package links

import android.net.Uri

/** Maps store.steampowered.com and steamcommunity.com links to the page that shows them. */
object SteamLinkParser {
    private const val STORE_HOST = "store.steampowered.com"
    private const val COMMUNITY_HOST = "steamcommunity.com"

    /** The link [data] names, or null when it is not a Steam store or community web link. */
    fun parse(data: String?): SteamLink? {
        val uri = data?.trim()?.takeIf { it.isNotEmpty() }?.let(Uri::parse) ?: return null
        if (uri.scheme?.lowercase() !in setOf("http", "https")) return null
        val host = uri.host?.lowercase()?.removePrefix("www.") ?: return null
        val segments = uri.pathSegments
        return when (host) {
            STORE_HOST -> when {
                segments.getOrNull(0) == "app" ->
                    segments.getOrNull(1)?.toIntOrNull()?.takeIf { it > 0 }?.let { SteamLink.StoreApp(it) }
                        ?: SteamLink.StorePage(uri.toString())
                segments.getOrNull(0) == "search" && !uri.getQueryParameter("term").isNullOrBlank() ->
                    SteamLink.StoreSearch(uri.getQueryParameter("term")!!.trim())
                else -> SteamLink.StorePage(uri.toString())
            }
            COMMUNITY_HOST -> SteamLink.CommunityPage(uri.toString())
            else -> null
        }
    }
}
