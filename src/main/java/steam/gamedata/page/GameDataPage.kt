package steam.gamedata.page

import steam.gamedata.SteamGameData

/** The web screen's name for the game-data page it shows. */
typealias GameDataPage = SteamGameData

/** Lets only web addresses through to a browser. */
object UrlResolver {
    /** The trimmed [url] when it is an http(s) address with a host, else null. */
    fun resolve(url: String?): String? {
        val trimmed = url?.trim().orEmpty()
        val uri = runCatching { java.net.URI(trimmed) }.getOrNull() ?: return null
        val scheme = uri.scheme?.lowercase() ?: return null
        return trimmed.takeIf { (scheme == "http" || scheme == "https") && !uri.host.isNullOrBlank() }
    }
}
