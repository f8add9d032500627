package steam.store2

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Builds requests to the Steam store host for the signed-in account: the path and query on
 * https://store.steampowered.com (the system property `steam.store.baseUrl` points them at another
 * host), the account's web login cookie and, when there is one, its access token.
 */
internal object StoreRequestFactory {
    private const val DEFAULT_BASE_URL = "https://store.steampowered.com"

    private fun baseUrl(): String = System.getProperty("steam.store.baseUrl")?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL

    fun create(
        path: String,
        query: Map<String, String> = emptyMap(),
        webCookie: String? = null,
        accessToken: String? = null,
        extraCookie: String? = null,
    ): Request {
        val url = (baseUrl().trimEnd('/') + path).toHttpUrl().newBuilder().apply {
            query.forEach { (name, value) -> addQueryParameter(name, value) }
            accessToken?.takeIf { it.isNotBlank() }?.let { addQueryParameter("access_token", it) }
        }.build()
        // A bare cookie value is the steamLoginSecure login cookie; a value with "=" is already a
        // cookie header.
        val cookies = listOfNotNull(
            webCookie?.takeIf { it.isNotBlank() }?.let { if ('=' in it) it else "steamLoginSecure=$it" },
            extraCookie?.takeIf { it.isNotBlank() },
        )
        return Request.Builder().url(url).apply {
            if (cookies.isNotEmpty()) header("Cookie", cookies.joinToString("; "))
        }.build()
    }
}
