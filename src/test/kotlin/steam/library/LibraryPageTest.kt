package steam.library

import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.step
import steamreplacement.SteamReplacement

/** The library page from the start, against the Steam replacement: an account imported through the token page, then [steps]. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class LibraryPageTest {
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun library(account: String, vararg steps: String, check: (MonicaSteamActivity, SteamReplacement) -> Unit) {
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:library") + steps)
                .forEach { step(activity, it, "maFile:$account", steam) }
            check(activity, steam)
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }

    @Test
    fun theSummaryCardOpensTheAccountPageWithItsHeatMapAndDistributionAndItsCardTheProfile() =
        library("lena_probe", "tap:lena_probe") { activity, steam ->
            val account = screenText(activity)
            assertTrue(account, account.contains(activity.getString(R.string.steam_library_overview_title)))
            assertTrue(account, account.contains(activity.getString(R.string.steam_play_heatmap_title)))
            // Harbor Lights (22 h), Iron Orchard (100 h) and Tidal Forge (1.6 h) in three playtime ranges, no price known.
            val ranges = activity.resources.getStringArray(R.array.steam_library_playtime_ranges)
            assertTrue(account, listOf(2, 4, 6).all { account.contains(ranges[it]) } && !account.contains(ranges[0]))
            assertTrue(account, account.contains(activity.resources.getStringArray(R.array.steam_library_price_ranges).last()))
            step(activity, "tap:" + activity.getString(R.string.steam_library_overview_title), "", steam)
            val profile = screenText(activity)
            assertTrue(profile, profile.contains("Lena"))
            assertFalse(profile, profile.contains(activity.getString(R.string.steam_play_heatmap_title)))
        }

    @Test
    fun searchNarrowsTheGamesAndTheGamePagesBackArrowLeaves() =
        library("lena_probe", "tap:" + text(R.string.steam_library_action_second), "type:harbor", "tap:Harbor Lights", "tap:" + text(R.string.steam_library_navigation)) { activity, _ ->
            val text = screenText(activity)
            assertTrue(text, text.contains("Harbor Lights") && !text.contains("Iron Orchard") && !text.contains("Tidal Forge"))
            assertFalse(text, text.contains("First Dock"))
        }

    @Test
    fun theSyncButtonRefreshesAndARefusedTokenShowsTheSessionError() =
        library("old_probe", "tap:" + text(R.string.steam_library_action_first)) { activity, _ ->
            val text = screenText(activity)
            assertTrue(text, text.contains(activity.getString(R.string.steam_library_failure_session)))
        }

    @Test
    fun theWorkshopOfAGameListsItsItems() =
        library("lena_probe", "tap:Harbor Lights", "tap:" + text(R.string.workshopTitle)) { activity, _ ->
            val text = screenText(activity)
            assertTrue(text, listOf("Stormy Nights", "Harbor Expansion").all(text::contains))
        }

    @Test
    fun aRefreshKeepsTheFreshPlaytimeOfEachFetchedGame() {
        val cachedGame = SteamGame(appId = 900010, name = "Harbor Lights", playtime = 1234, playtimeKnown = true)
        val cached = OwnedGamesResponse(accountId = 1, games = listOf(cachedGame))
        val fresh = cached.copy(games = listOf(cachedGame.copy(playtime = 1334)), fetchedItemIds = setOf(900010))
        val merged = mergeFreshInventory(fresh, cached, ApiResult.ApiSuccess(SteamInventory(1, 0)))
        assertEquals(1334, merged.games.single().playtime)
    }
}
