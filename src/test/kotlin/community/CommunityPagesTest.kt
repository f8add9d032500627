package community

import app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step

/** The token page's ways to the account health page and the points shop, against the Steam replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityPagesTest {
    private val steam = startSteam()
    private val activity = startActivity()

    @After fun stop() = steam.stop()

    private fun steps(vararg steps: String) = steps.forEach { step(activity, it, "maFile:lena_probe", steam) }

    /** The token page, with lena_probe imported through its maFile import (once: the account store outlives a test). */
    private val imported: Array<String>
        get() {
            step(activity, "tap:token", "maFile:lena_probe", steam)
            return if ("lena_probe" in screenText(activity)) emptyArray()
            else arrayOf("tap:" + activity.getString(R.string.steam_home_add_account), "tap:" + activity.getString(R.string.steam_home_pick_mafile))
        }

    @Test fun healthPageOpensFromTheTokenPage() {
        steps(*imported, "tap:" + activity.getString(R.string.steam_health_title))
        val text = screenText(activity)
        assertTrue(text, text.contains(activity.getString(R.string.steam_health_accounts_header, 1)))
        assertTrue(text, text.contains("lena_probe"))
    }

    @Test fun pointsShopShowsTheBalanceAndTheRewards() {
        steps(*imported, "tap:" + activity.getString(R.string.steam_points_shop_title))
        val text = screenText(activity)
        assertTrue(text, text.contains(activity.getString(R.string.shop_points_balance, 4200)))
        listOf("Orbit Sunrise", activity.getString(R.string.shop_item_points, 1000), activity.getString(R.string.shop_item_points, 2000)).forEach { assertTrue(text, text.contains(it)) }
    }
}
