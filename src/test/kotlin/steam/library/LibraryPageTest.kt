package steam.library

import app.R
import androidx.work.Configuration
import androidx.work.WorkManager
import app.account.LibraryCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import raltatix.ru.monica.settle
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.steam.data.SteamSessionRepository
import raltatix.ru.monica.steam.library.sync.AchievementSyncClient
import state.SecurityManager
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
    fun aGamesScreenshotsOpenInTheFullScreenViewerThatSavesOne() =
        library("lena_probe", "tap:Harbor Lights", "tap:" + text(R.string.screenshotsEntryTitle)) { activity, steam ->
            // Harbor Lights' two screenshots, newest first; Iron Orchard's is not listed.
            val list = screenText(activity)
            assertTrue(list, list.contains(activity.getString(R.string.screenshot_viewer_content_description, 2)) &&
                !list.contains(activity.getString(R.string.screenshot_viewer_content_description, 3)))
            step(activity, "tap:" + activity.getString(R.string.screenshot_viewer_content_description, 1), "", steam)
            val viewer = screenText(activity)
            assertTrue(viewer, viewer.contains(activity.getString(R.string.screenshot_viewer_page_indicator, 1, 2)))
            step(activity, "tap:" + text(R.string.screenshot_viewer_save), "", steam)
            assertEquals(activity.getString(R.string.screenshot_viewer_download_success, "Harbor Lights_4100000002.png"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        }

    @Test
    fun theAchievementSyncWorkStoresEachGamesProgressInTheLibrary() =
        library("lena_probe") { activity, _ ->
            val account = runBlocking(Dispatchers.IO) { SteamSessionRepository.getInstance(activity).refreshAll() }
                .first { it.account.accountName == "lena_probe" }.account
            // On a device androidx.startup's provider starts WorkManager with the process; Robolectric runs no provider.
            runCatching { WorkManager.initialize(activity, Configuration.Builder().build()) }
            assertTrue(AchievementSyncClient.getInstance(activity).enqueue(account, forceFull = true))
            val cache = LibraryCache(activity, SteamDatabase.getDatabase(activity).steamCacheDao(), SecurityManager(activity))
            var progress = emptyMap<Int, Pair<Int?, Int?>>()
            for (i in 1..30) {
                settle(activity)
                progress = runBlocking(Dispatchers.IO) { cache.fetchEntry(account.id) }!!.games.associate { it.appId to (it.achievementsUnlocked to it.achievementsTotal) }
                if (progress.values.all { it.second != null }) break
            }
            // Harbor Lights 2 of 3, Iron Orchard none, Tidal Forge 1 of 2 (the data file's achievements).
            assertEquals(mapOf(900010 to (2 to 3), 900030 to (0 to 0), 900050 to (1 to 2)), progress)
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
