package app.brabelor.cookies

import android.webkit.CookieManager
import app.brabelor.BrabeLorCookie
import app.brabelor.BrabeLorCookies
import app.brabelor.BrabeLorDomains

/** Sets the cookies on every Steam site the browser shows, writes them out, then calls [onDone]. */
fun CookieManager.applySteamCookies(cookies: List<BrabeLorCookie>, onDone: () -> Unit) {
    BrabeLorDomains.cookieUrls.forEach { url ->
        cookies.forEach { cookie -> setCookie(url, "${cookie.name}=${cookie.value}; Path=/; Secure") }
    }
    flush()
    onDone()
}

/** Expires every cookie the Steam sites hold, so no session outlives the browser. */
fun CookieManager.clearSteamCookies() {
    BrabeLorDomains.cookieUrls.forEach { url ->
        BrabeLorCookies.parse(getCookie(url)).keys.forEach { name ->
            setCookie(url, "$name=; Max-Age=0; Path=/")
        }
    }
    flush()
}
