package app.brabelor

import java.util.concurrent.ConcurrentHashMap

/** One cookie the browser sets on the Steam sites. */
data class BrabeLorCookie(val name: String, val value: String)

/** The cookies a browser session starts with. */
object BrabeLorCookies {
    /**
     * The account's stored cookies, overridden by the login cookies, with the session nonce as
     * `sessionid` unless the login cookies bring one. The mode needs no cookie of its own: the
     * desktop layout comes from the user agent.
     */
    @Suppress("UNUSED_PARAMETER")
    fun build(
        sessionCookies: String?,
        nonce: String,
        mode: BrabeLorBrowserMode,
        storedCookies: String?,
    ): List<BrabeLorCookie> {
        val cookies = LinkedHashMap<String, String>()
        cookies.putAll(parse(storedCookies))
        cookies.putAll(parse(sessionCookies))
        if (parse(sessionCookies)["sessionid"] == null) cookies["sessionid"] = nonce
        return cookies.map { (name, value) -> BrabeLorCookie(name, value) }
    }

    /** A cookie header "a=1; b=2" as its name-value pairs; blank names are dropped. */
    fun parse(header: String?): Map<String, String> =
        header.orEmpty().split(';')
            .mapNotNull { part ->
                val name = part.substringBefore('=', missingDelimiterValue = "").trim()
                name.takeIf { it.isNotEmpty() }?.let { it to part.substringAfter('=').trim() }
            }
            .toMap()
}

/**
 * The Steam cookies of each account's last browser session, kept while the app runs so that
 * reopening the browser continues the same Steam web session.
 */
object BrabeLorCookieStore {
    private val cookies = ConcurrentHashMap<String, String>()

    fun load(accountId: String): String? = cookies[accountId]

    fun save(accountId: String, cookieHeader: String?) {
        if (cookieHeader.isNullOrBlank()) cookies.remove(accountId) else cookies[accountId] = cookieHeader
    }
}
