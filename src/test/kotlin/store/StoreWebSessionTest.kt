package store

import app.brabelor.BrabeLorBrowserMode
import app.brabelor.BrabeLorCookies
import app.brabelor.BrabeLorSessionPolicies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import steamreplacement.SteamReplacement

/**
 * The store's signed-in web pages (checkout, Family View PIN, the account's reviews) open in the app's browser with
 * the account's login cookie and its SteamID (SteamStoreScreen): the browser sends that login only when it is the
 * account's own.
 */
class StoreWebSessionTest {
    private val state = SteamReplacement().state

    private fun sentLogin(steamId: String, loginCookie: String): String? {
        val policy = BrabeLorSessionPolicies.resolve(steamId, "steamLoginSecure=$loginCookie", sessionEnabled = true, strictSession = false)
        return BrabeLorCookies.build(if (policy.useSessionCookies) "steamLoginSecure=$loginCookie" else null, "nonce", BrabeLorBrowserMode.DEFAULT, null)
            .firstOrNull { it.name == "steamLoginSecure" }?.value
    }

    @Test
    fun theBrowserSendsTheAccountsOwnLoginAndNoOtherAccountsLogin() {
        val lena = state.account("lena_probe")
        assertEquals(lena, state.accountFor(null, sentLogin(lena.steamId, lena.steamLoginSecure)))
        // Another account's login handed over for lena's page is not sent: the page opens signed out.
        assertNull(sentLogin(lena.steamId, state.account("mark_probe").steamLoginSecure))
    }
}
