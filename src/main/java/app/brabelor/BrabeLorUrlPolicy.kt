package app.brabelor

import java.net.URI
import java.util.Locale

/** The Steam sites whose pages the in-app browser shows and whose cookies it keeps. */
object BrabeLorDomains {
    private val STEAM_DOMAINS = listOf("steampowered.com", "steamcommunity.com")

    /** The pages the login cookies are set on. */
    val cookieUrls = listOf(
        "https://store.steampowered.com",
        "https://steamcommunity.com",
        "https://help.steampowered.com",
        "https://checkout.steampowered.com",
    )

    fun isSteamHost(host: String?): Boolean {
        val normalized = host?.lowercase(Locale.ROOT)?.trimEnd('.') ?: return false
        return STEAM_DOMAINS.any { normalized == it || normalized.endsWith(".$it") }
    }

    fun isSteamDomain(url: String): Boolean = isSteamHost(parse(url)?.host)

    internal fun parse(url: String): URI? = runCatching { URI(url.trim()) }.getOrNull()
}

/** Which URLs the browser may load itself and which it may hand to another app. */
object BrabeLorUrlPolicy {
    private val EXTERNAL_SCHEMES = setOf("http", "https", "mailto", "steam")

    /** HTTPS pages on Steam's own sites, without user info in the URL. */
    fun isTrusted(url: String): Boolean {
        val uri = BrabeLorDomains.parse(url) ?: return false
        return uri.scheme.equals("https", ignoreCase = true) &&
            uri.rawUserInfo == null &&
            BrabeLorDomains.isSteamHost(uri.host)
    }

    /** Web, mail and Steam-client links; never script, file, content or intent URLs. */
    fun isExternal(url: String): Boolean {
        val scheme = BrabeLorDomains.parse(url)?.scheme?.lowercase(Locale.ROOT) ?: return false
        return scheme in EXTERNAL_SCHEMES
    }
}
