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

/** The token page's ways to the account health page, the points shop and the community page, against the Steam replacement. */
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

    @Test fun communityPageShowsTheAccountsProfileAndLevel() {
        steps(*imported, "tap:" + activity.getString(R.string.steam_token_section_code), "tap:" + activity.getString(R.string.steam_token_account_result))
        val text = screenText(activity)
        // Lena's country, and her level: one for each ten hours of her games' playtime (7449 minutes).
        assertTrue(text, text.contains(activity.getString(R.string.community_level_title)) && text.lines().any { it.trim() == "DE" || it.trim().endsWith(" · DE") || it.trim().startsWith("DE ·") })
        assertTrue(text, text.lines().count { it.trim() == "12" } == 2)
    }
}
