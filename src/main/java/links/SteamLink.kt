package links

/** A Steam web link the app opens on one of its own pages. */
sealed class SteamLink {
    /** A store search, opened on the Store page with [query] as the search text. */
    data class StoreSearch(val query: String) : SteamLink()

    /** A store page that is not an app page, opened by its [url]. */
    data class StorePage(val url: String) : SteamLink()

    /** A Steam Community page, opened on the Community page. */
    data class CommunityPage(val url: String) : SteamLink()

    /** An app's store page, opened by its [appId]. */
    data class StoreApp(val appId: Int) : SteamLink()
}
