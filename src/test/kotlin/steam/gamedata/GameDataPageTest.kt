package steam.gamedata

import android.webkit.CookieManager
import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step

/** The game data page, opened from a library game's page, signs its web view in with the account's own login cookie. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class GameDataPageTest {
    @Test
    fun theGameDataPageHandsItsWebViewTheAccountsSteamIdLoginCookie() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:library", "wait:Harbor Lights", "tap:Harbor Lights", "wait:" + activity.getString(R.string.steamGameData), "tap:" + activity.getString(R.string.steamGameData)))
                .forEach { step(activity, it, "maFile:lena_probe", steam) }
            val login = { app.brabelor.BrabeLorCookies.parse(CookieManager.getInstance().getCookie("https://steamcommunity.com/"))["steamLoginSecure"] }
            // The web view is made a frame after the page shows.
            for (i in 1..10) if (login() == null) settle(activity)
            assertEquals(steam.state.account("lena_probe").steamLoginSecure, login())
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
