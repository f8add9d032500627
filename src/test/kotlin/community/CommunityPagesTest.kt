package community

import app.R
import org.junit.After
import org.junit.Assert.assertEquals
import steam.community.recent.AccountSnapshot
import steam.payment.Restriction
import steam.payment.SteamCommunityUnlockSource
import steam.payment.SteamEligibility
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import raltatix.ru.monica.answerPicker
import raltatix.ru.monica.nodes
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.texts
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor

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
            waitFor(activity) { listOf("lena_probe", activity.getString(R.string.steam_home_no_accounts)).any { it in screenText(activity) } } // the stored accounts load
            return if ("lena_probe" in screenText(activity)) emptyArray()
            else arrayOf("tap:" + activity.getString(R.string.steam_home_add_account), "tap:" + activity.getString(R.string.steam_home_pick_mafile),
                "wait:" + activity.getString(R.string.totpProgressDescription))
        }

    @Test fun healthPageOpensFromTheTokenPage() {
        steps(*imported, "tap:" + activity.getString(R.string.steam_health_title))
        waitFor(activity, activity.getString(R.string.steam_health_accounts_header, 1))
        val text = screenText(activity)
        assertTrue(text, text.contains(activity.getString(R.string.steam_health_accounts_header, 1)))
        assertTrue(text, text.contains("lena_probe"))
        // The top bar's icons (back, export, refresh) carry no text: the export is the second from the left.
        val icons = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() && it.boundsInRoot.top < 200f }
        icons.sortedBy { it.boundsInRoot.left }[1].config[SemanticsActions.OnClick].action!!.invoke()
        // Saved over an older, longer report, the file holds the new report alone.
        val report = java.io.File.createTempFile("health", ".txt").apply { writeText("old report\n".repeat(500)) }
        answerPicker(activity, shadowOf(activity).nextStartedActivityForResult.intent, report)
        // The clock check asks Steam's time (ITwoFactorService/QueryTime): the replacement's clock is this machine's.
        waitFor(activity) { "CLOCK: HEALTHY" in report.readText() } // the clock check asks Steam
        assertTrue(report.readText(), report.readText().let { "lena_probe (76561198100000001)" in it && "SHARED_SECRET: HEALTHY" in it && "CLOCK: HEALTHY" in it && "old report" !in it })
    }

    @Test fun pointsShopShowsTheBalanceAndTheRewards() {
        steps(*imported, "tap:" + activity.getString(R.string.steam_points_shop_title))
        listOf(activity.getString(R.string.shop_points_balance, 4200), "Orbit Sunrise").forEach { waitFor(activity, it) }
        val text = screenText(activity)
        assertTrue(text, text.contains(activity.getString(R.string.shop_points_balance, 4200)))
        listOf("Orbit Sunrise", activity.getString(R.string.shop_item_points, 1000), activity.getString(R.string.shop_item_points, 2000)).forEach { assertTrue(text, text.contains(it)) }
    }

    @Test fun communityPageShowsTheAccountsProfileAndLevel() {
        steps(*imported, "tap:" + activity.getString(R.string.steam_token_section_code), "tap:" + activity.getString(R.string.steam_token_account_result))
        waitFor(activity, activity.getString(R.string.community_level_title))
        val text = screenText(activity)
        // Lena's country, and her level: one for each ten hours of her games' playtime (7449 minutes).
        assertTrue(text, text.contains(activity.getString(R.string.community_level_title)) && text.lines().any { it.trim() == "DE" || it.trim().endsWith(" · DE") || it.trim().startsWith("DE ·") })
        assertTrue(text, text.lines().count { it.trim() == "12" } == 2)
        // The list's shortcuts open the account's community pages.
        steps("scroll:" + activity.getString(R.string.community_link_badges))
        openPage(activity, activity.getString(R.string.community_link_badges))
        assertEquals("https://steamcommunity.com/profiles/76561198100000001/badges/", shadowOf(activity).nextStartedActivity?.dataString)
    }

    @Test fun communityPageShowsItsErrorAndRetries() {
        // The community games page fails once: the page says so, and its retry reads the recent games.
        var failing = true
        steam.route("steamcommunity.com", "/profiles/\\d+/games/?", { failing }) { throw steamreplacement.Refused(503, "Service Unavailable") }
        steps(*imported, "tap:" + activity.getString(R.string.steam_token_section_code), "tap:" + activity.getString(R.string.steam_token_account_result))
        steps("scroll:" + activity.getString(R.string.community_retry))
        assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.community_error_network)))
        failing = false
        steps("tap:" + activity.getString(R.string.community_retry), "scroll:Tidal Forge")
        val text = screenText(activity)
        assertTrue(text, text.contains("Tidal Forge") && !text.contains(activity.getString(R.string.community_error_network)))
    }

    @Test fun limitedAccountFlagOfTheCommunityProfileStandsWhenSupportCannotBeRead() {
        steps(*imported)
        steam.route("help.", "/[a-z]+/wizard/HelpWithLimitedAccount/?", { true }) { throw steamreplacement.Refused(500, "Internal Server Error") }
        val lena = raltatix.ru.monica.steam.data.SteamSessionRepository.getInstance(activity).stateFlow.value.accounts.first { it.accountName == "lena_probe" }
        val eligibility = kotlinx.coroutines.runBlocking { eligibility.EligibilityService().getEligibility(lena) }
        assertEquals(listOf(Restriction.LIMITED, SteamCommunityUnlockSource.STEAM_ACCOUNT_FLAGS), listOf(eligibility.restriction, eligibility.source))
    }

    @Test fun communityPageShowsTheLimitedAccountsUnlockProgressRecentGamesAndBudgetGames() {
        // The store's exchange rates (units per euro, as the European Central Bank gives them) from this test's own server.
        val rates = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write("<Cube currency='USD' rate='0.40'/><Cube currency='CNY' rate='7.70'/>".toByteArray()) } }
            start()
        }
        System.setProperty("monica.rates.url", "http://127.0.0.1:${rates.address.port}/")
        try {
            steps(*imported, "tap:" + activity.getString(R.string.steam_token_section_code), "tap:" + activity.getString(R.string.steam_token_account_result))
            // Lena has spent $1.20 of the $5.00 (Steam Support's page); her recent games come from her community games page, two a page.
            val spent = activity.getString(R.string.spendOfficialAmount, app.model.filter.PriceFormatter.format(120, "USD"))
            steps("scroll:$spent")
            assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.unlockStatusLimited)))
            waitFor(activity) { app.community.store.AccountSnapshotStore(activity).load("76561198100000001")?.recentGames?.map { it.name } == listOf("Tidal Forge", "Harbor Lights", "Iron Orchard") }
            val cached = app.community.store.AccountSnapshotStore(activity).load("76561198100000001")!!
            assertTrue(cached.toString(), cached.recentGames.map { it.name } == listOf("Tidal Forge", "Harbor Lights", "Iron Orchard"))
            steps("scroll:Iron Orchard", "tap:$spent")
            // The $3.80 left is 9.50 euros in her German store: the sheet lists the store's games from that up to 10% more
            // (Paper Comets, 9.99), neither the cheaper ones (Orbit Bakery, 6.99) nor the free ones, which spend nothing.
            waitFor(activity, "Paper Comets") // the store's games come later
            val text = screenText(activity)
            assertTrue(text, text.contains(activity.getString(R.string.budgetGamesSummary, app.model.filter.PriceFormatter.format(950, "EUR"), app.model.filter.PriceFormatter.format(1045, "EUR"))))
            assertTrue(text, text.contains("Paper Comets") && listOf("Orbit Bakery", "Quiet Summit").none { text.contains(it) })
        } finally {
            System.clearProperty("monica.rates.url")
            rates.stop(0)
        }
    }

    @Test fun communityCacheServesOnlyItsOwnAccountAndDowngradesAnUnlockThatSupportDidNotConfirm() {
        val store = app.community.store.AccountSnapshotStore(activity)
        val unlocked = SteamEligibility(Restriction.UNRESTRICTED, SteamCommunityUnlockSource.STEAM_ACCOUNT_FLAGS,
            spentUsdCents = 500, spentLowerBoundUsdCents = 320, remainingUsdCents = 0, exactnessProofAllowed = true)
        store.save(AccountSnapshot("76561198100000042 ", achievementSource = unlocked.progress()))
        assertNull(store.load("76561198100000042"))
        // Only Steam Support's word unlocks for good: a cached unlock from the account flags comes back as an estimate.
        val cached = store.load("76561198100000042 ")!!.achievementSource!!
        assertEquals(listOf(Restriction.UNKNOWN, SteamCommunityUnlockSource.ESTIMATE, 320, false),
            listOf(cached.restriction, cached.communitySource, cached.unlockedCount, cached.verified))
    }
}
