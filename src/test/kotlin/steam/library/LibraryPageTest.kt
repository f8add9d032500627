package steam.library

import android.content.Intent
import app.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.answerPicker
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.openPage
import raltatix.ru.monica.steam.workshop.download.WorkshopDownloadRepository
import raltatix.ru.monica.settle
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor
import raltatix.ru.monica.wifi
import steam.library.ui.formatCurrency
import steamreplacement.SteamReplacement
import steamreplacement.depots
import steamreplacement.workshop

/** The library page from the start, against the Steam replacement: an account imported through the token page, then [steps]. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class LibraryPageTest {
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The steps of the top bar's overflow refresh. */
    private fun refresh() = arrayOf("tap:" + text(R.string.moreOptions), "tap:" + text(R.string.refresh))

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
        library("lena_probe", "wait:Harbor Lights", "tap:lena_probe") { activity, steam ->
            waitFor(activity, activity.resources.getStringArray(R.array.steam_library_price_ranges).last())
            val account = screenText(activity)
            assertTrue(account, account.contains(activity.getString(R.string.steam_library_overview_title)))
            assertTrue(account, account.contains(activity.getString(R.string.steam_play_heatmap_title)))
            // Harbor Lights (22 h), Iron Orchard (100 h) and Tidal Forge (1.6 h) in three playtime ranges, no price known.
            val ranges = activity.resources.getStringArray(R.array.steam_library_playtime_ranges)
            assertTrue(account, listOf(2, 4, 6).all { account.contains(ranges[it]) } && !account.contains(ranges[0]))
            assertTrue(account, account.contains(activity.resources.getStringArray(R.array.steam_library_price_ranges).last()))
            step(activity, "tap:" + activity.getString(R.string.steam_library_overview_title), "", steam)
            waitFor(activity, "Lena")
            val profile = screenText(activity)
            assertTrue(profile, profile.contains("Lena"))
            assertFalse(profile, profile.contains(activity.getString(R.string.steam_play_heatmap_title)))
            // Lena's animated mini-profile background: its video, fetched into the cache the header's layer plays from.
            val backgrounds = File(activity.cacheDir, "steam_mini_profile_backgrounds")
            for (i in 1..30) if (backgrounds.list().orEmpty().any { it.endsWith(".mp4") }) break else { Thread.sleep(100); settle(activity) }
            assertTrue(backgrounds.list().orEmpty().joinToString(), backgrounds.list().orEmpty().any { it.endsWith(".mp4") })
        }

    @Test
    fun searchNarrowsTheGamesAndTheGamePagesBackArrowLeaves() =
        library("lena_probe", "tap:" + text(R.string.steam_library_action_second), "type:harbor", "wait:Harbor Lights", "tap:Harbor Lights", "tap:" + text(R.string.steam_library_navigation)) { activity, _ ->
            val text = screenText(activity)
            assertTrue(text, text.contains("Harbor Lights") && !text.contains("Iron Orchard") && !text.contains("Tidal Forge"))
            assertFalse(text, text.contains("First Dock"))
        }

    @Test
    fun theBackKeyLeavesTheGamePageAndTheAccountPageForTheList() =
        library("lena_probe", "wait:Harbor Lights", "tap:Harbor Lights", "back", "tap:lena_probe", "back") { activity, _ ->
            val text = screenText(activity)
            assertTrue(text, listOf("Harbor Lights", "Iron Orchard", "Tidal Forge").all(text::contains) && !text.contains(activity.getString(R.string.steam_library_overview_title)))
        }

    @Test
    fun theSyncButtonRefreshesAndARefusedTokenShowsTheSessionError() =
        library("old_probe", *refresh(), "wait:" + text(R.string.steam_library_failure_session)) { activity, _ ->
            val text = screenText(activity)
            assertTrue(text, text.contains(activity.getString(R.string.steam_library_failure_session)))
        }

    @Test
    fun theWorkshopOfAGameListsItsItems() =
        library("lena_probe", "wait:Harbor Lights", "tap:Harbor Lights", "tap:" + text(R.string.workshopTitle), "wait:Stormy Nights", "wait:Harbor Expansion") { activity, _ ->
            val text = screenText(activity)
            assertTrue(text, listOf("Stormy Nights", "Harbor Expansion").all(text::contains))
        }

    @Test
    fun aGamesScreenshotsOpenInTheFullScreenViewerThatSavesOne() =
        library("lena_probe", "wait:Harbor Lights", "tap:Harbor Lights", "wait:" + text(R.string.screenshotsEntryTitle), "tap:" + text(R.string.screenshotsEntryTitle)) { activity, steam ->
            // Harbor Lights' two screenshots, newest first; Iron Orchard's is not listed.
            waitFor(activity, activity.getString(R.string.screenshot_viewer_content_description, 2))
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
    fun theOverflowMenusAchievementSyncQueuesTheWorkAndTheCardsShowEachGamesProgress() =
        library("lena_probe", "tap:" + text(R.string.moreOptions), "tap:" + text(R.string.achievementSyncLabel)) { activity, _ ->
            assertEquals(text(R.string.achievementSyncToast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            // Harbor Lights 2 of 3, Tidal Forge 1 of 2, Iron Orchard none (the data file's achievements), as the worker stores them.
            val running = activity.getString(R.string.steam_library_sync_progress, 0, 0).substringBefore('0')
            for (i in 1..30) if (screenText(activity).let { it.contains("2 / 3") && it.contains("1 / 2") && !it.contains(running) }) break else settle(activity)
            val text = screenText(activity)
            assertTrue(text, text.contains("2 / 3") && text.contains("1 / 2") && !text.contains(running))
        }

    @Test
    fun theWorkshopMenuExportsTheSubscriptionsAsAShareCodeAndImportsOneForThisGameOnly() =
        library("lena_probe", "wait:Harbor Lights", "tap:Harbor Lights", "tap:" + text(R.string.workshopTitle), "wait:Harbor Expansion", "tap:" + text(R.string.workshop_more), "tap:" + text(R.string.workshop_export_title), "wait:steamws:900010:") { activity, steam ->
            val export = screenText(activity)
            assertTrue(export, export.contains("steamws:900010:") && export.contains("3100000001") && export.contains("3100000002") &&
                !export.contains("3100000003") && export.contains(activity.getString(R.string.workshop_export_code_info, 2)))
            listOf(text(R.string.workshop_close), text(R.string.workshop_more), text(R.string.workshop_import_code_title)).forEach { step(activity, "tap:$it", "", steam) }
            // A code of another game is refused; one of this game opens its items in the share preview.
            listOf("type:" + text(R.string.workshop_import_code_label) + "=steamws:900030:3100000003", "tap:" + text(R.string.workshop_import_code_open)).forEach { step(activity, it, "", steam) }
            val refused = screenText(activity)
            assertTrue(refused, refused.contains(text(R.string.workshop_share_problem_invalid)))
            listOf("type:" + text(R.string.workshop_import_code_label) + "=steamws:900010:3100000003", "tap:" + text(R.string.workshop_import_code_open)).forEach { step(activity, it, "", steam) }
            val preview = screenText(activity)
            assertTrue(preview, preview.contains("3100000003") && !preview.contains("3100000001") && !preview.contains(text(R.string.workshop_import_code_title)))
        }

    @Test
    fun aPresetSavedFromTheSubscriptionsIsListedAndSwitchingToItSubscribesWhatItLacks() =
        library("lena_probe", "wait:Harbor Lights", "tap:Harbor Lights", "tap:" + text(R.string.workshopTitle), "wait:Harbor Expansion", "tap:" + text(R.string.workshop_more), "tap:" + text(R.string.workshop_presets_title),
            "tap:" + text(R.string.workshop_preset_add), "tap:" + text(R.string.workshop_preset_create), "type:" + text(R.string.workshop_preset_name_label) + "=Evening",
            "tap:" + text(R.string.workshop_preset_save), "wait:Evening") { activity, steam ->
            val list = screenText(activity)
            assertTrue(list, list.contains("Evening") && !list.contains(text(R.string.workshop_presets_empty)))
            // The account drops Stormy Nights elsewhere; the preset brings it back.
            val stormy = steam.state.workshop.first { it.id == "3100000002" }
            stormy.subscribers.remove("76561198100000001")
            step(activity, "tap:Evening", "", steam)
            waitFor(activity, activity.getString(R.string.workshop_preset_switch_summary, 1, 0, 2))
            val preview = screenText(activity)
            assertTrue(preview, preview.contains(activity.getString(R.string.workshop_preset_switch_summary, 1, 0, 2)))
            step(activity, "tap:" + text(R.string.workshop_preset_apply), "", steam)
            assertTrue(screenText(activity), "76561198100000001" in stormy.subscribers)
        }

    @Test
    fun anItemsDownloadSavesItsFileInANewFolderOfThePickedOne() =
        library("lena_probe", "wait:Harbor Lights", "tap:Harbor Lights", "tap:" + text(R.string.workshopTitle), "wait:Lighthouse Keeper Skins", "tap:Lighthouse Keeper Skins") { activity, steam ->
            val folder = FolderDocumentsProvider.register()
            fun download() {
                openPage(activity, text(R.string.workshop_secondary_action))
                settle(activity)
                val picker = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
                answerPicker(activity, picker.intent, File(folder, "picked"))
            }
            download()
            assertEquals(text(R.string.workshop_download_started), ShadowToast.getTextOfLatestToast())
            // The download waits for a working network, as a device's validated Wi-Fi tells its callbacks.
            wifi(activity)
            // The item's one file, as the replacement serves it, in a folder named by the item's id.
            val saved = File(folder, "picked/3100000001/keeper_skins.ini")
            val expected = steam.state.workshop.first { it.id == "3100000001" }.file
            for (i in 1..50) if (saved.isFile && saved.readText() == expected) break else { Thread.sleep(100); settle(activity) }
            assertEquals(expected, saved.readText())
            // An item without a file has no way to its content: its download fails and saves nothing.
            listOf("back", "tap:Stormy Nights").forEach { step(activity, it, "", steam) }
            download()
            val work = androidx.work.WorkManager.getInstance(activity)
            for (i in 1..50) if (work.getWorkInfosByTag("workshop-downloads").get().any { it.state == androidx.work.WorkInfo.State.FAILED }) break else { Thread.sleep(100); settle(activity) }
            val failed = work.getWorkInfosByTag("workshop-downloads").get().first { it.state == androidx.work.WorkInfo.State.FAILED }
            val record = kotlinx.coroutines.runBlocking { WorkshopDownloadRepository.getInstance(activity).getRecord(failed.id.toString()) }
            assertEquals("3100000002" to "Steam workshop content unavailable", record?.itemId to record?.failure)
            assertFalse(File(folder, "picked/3100000002").exists())
            // An item whose file lies in a depot comes through the account's CM session: the depot key, the manifest and its chunks.
            listOf("back", "tap:Harbor Expansion").forEach { step(activity, it, "", steam) }
            download()
            val depot = steam.state.depots.first { it.item == "3100000003" }
            val fromDepot = File(folder, "picked/3100000003/" + depot.fileName)
            for (i in 1..80) if (fromDepot.isFile && fromDepot.readText() == depot.content) break else { Thread.sleep(100); settle(activity) }
            assertEquals(depot.content, fromDepot.takeIf { it.isFile }?.readText())
        }

    @Test
    fun aGameTheFamilySharesIsListedWithTheAccountsOwnPlaytimeButNotCountedAsHers() =
        library("lena_probe", *refresh(), "wait:Crystal Drift", "wait:" + text(R.string.steam_library_games) + " 3") { activity, _ ->
            // Mark owns Crystal Drift; Lena has played it for 240 minutes (the data file's sharedPlaytime).
            val shown = screenText(activity)
            assertTrue(shown, shown.contains("Crystal Drift") && shown.contains("4.0 小时") && shown.contains(text(R.string.steam_library_games) + " 3"))
        }

    @Test
    fun aBulkSubscribeRunsAsAStoredBackgroundTaskWhoseNotificationOpensItsProgress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        library("lena_probe", "wait:Harbor Lights", "tap:Harbor Lights", "tap:" + text(R.string.workshopTitle), "wait:Harbor Expansion", "tap:" + text(R.string.workshop_more), "tap:" + text(R.string.workshop_select_all),
            "tap:" + text(R.string.workshop_subscribe), "tap:" + text(R.string.workshop_subscribe)) { activity, steam ->
            // Lighthouse Keeper Skins and Stormy Nights are subscribed already: the task subscribes the third item.
            val docks = steam.state.workshop.first { it.id == "3100000003" }
            val notifications = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java))
            fun opening() = notifications.allNotifications.mapNotNull { it.contentIntent?.let { intent -> shadowOf(intent).savedIntent } }
                .firstOrNull { it.hasExtra(raltatix.ru.monica.steam.workshop.WorkshopIntentParser.EXTRA_TASK_KEY) }
            for (i in 1..50) if ("76561198100000001" in docks.subscribers && opening() != null) break else { Thread.sleep(100); settle(activity) }
            assertTrue(docks.subscribers.toString(), "76561198100000001" in docks.subscribers)
            step(activity, "tap:" + text(R.string.workshop_close), "", steam)
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, opening()!!)
            settle(activity)
            val progress = screenText(activity)
            assertTrue(progress, progress.contains("Harbor Lights · ") && progress.contains(activity.getString(R.string.workshop_bulk_summary, 1, 2, 0, 0)))
        }
    }

    @Test
    fun aGamePageListsItsPriceInEachRegionsStore() =
        library("lena_probe", "wait:Harbor Lights", "tap:Harbor Lights", "scroll:" + steam.library.ui.formatCurrency("TRY", 799)) { activity, _ ->
            // Harbor Lights sells for 7.99 lira in Türkiye and not at all in China (the data file's regional prices).
            val shown = screenText(activity)
            assertTrue(shown, shown.contains(text(R.string.regionalPriceLabel)) && shown.contains(steam.library.ui.formatCurrency("TRY", 799)) &&
                shown.contains(text(R.string.steam_library_price_unavailable)))
        }

    @Test
    fun theAccountPageCountsTheAccountsOwnGamesAndPricesThemInItsStore() {
        // The store's exchange rates (units per euro, as the European Central Bank gives them) from this test's own server.
        val rates = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write("<Cube currency='USD' rate='1.10'/><Cube currency='CNY' rate='7.70'/>".toByteArray()) } }
            start()
        }
        System.setProperty("monica.rates.url", "http://127.0.0.1:${rates.address.port}/")
        try {
            library("lena_probe", *refresh(), "wait:Crystal Drift", "tap:lena_probe") { activity, _ ->
                waitFor(activity, formatCurrency("EUR", 4498))
                val page = screenText(activity).replace(Regex("\\s+"), " ")
                // Crystal Drift, which her family shares, is neither played nor unplayed: 3 played, 0 unplayed of her 3 games.
                val counts = "${text(R.string.steam_library_played_games)} 3 ${text(R.string.steam_library_unplayed_games)} 0"
                assertTrue(page, page.contains(counts) && page.contains(counts.replace(" ", " | ")))
                // Her own games' prices in her German store (€17.99, €26.99 and a free one; Steam tells her country), in yuan at 7.70
                // a euro: two of the shown four at ¥100–200 (Crystal Drift too), one at ¥200–400, one free, none unknown.
                assertTrue(page, page.contains(formatCurrency("EUR", 4498)) && page.contains(activity.getString(R.string.steam_library_price_coverage, 3, 3, 100)))
                val ranges = activity.resources.getStringArray(R.array.steam_library_price_ranges)
                assertTrue(page, page.contains("${ranges[0]} 1 ${ranges[4]} 2 ${ranges[5]} 1") && !page.contains(ranges.last()))
            }
        } finally {
            System.clearProperty("monica.rates.url")
            rates.stop(0)
        }
    }

    @Test
    fun aStoreThatCantBeReachedLeavesTheLibrarysValueUnknownAndSaysSo() {
        System.setProperty("steam.store.baseUrl", "http://127.0.0.1:1")
        try {
            library("lena_probe", *refresh(), "tap:lena_probe", "wait:" + text(R.string.steam_library_value_unavailable)) { activity, _ ->
                val page = screenText(activity)
                assertTrue(page, page.contains(text(R.string.steam_library_load_failed)) && page.contains(text(R.string.steam_library_value_unavailable)))
            }
        } finally {
            System.clearProperty("steam.store.baseUrl")
        }
    }

    @Test
    fun aNewPresetsDraftNamesTheAccountWhoseSubscriptionsItRead() =
        library("lena_probe", "wait:Harbor Lights", "tap:Harbor Lights", "tap:" + text(R.string.workshopTitle), "wait:Harbor Expansion", "tap:" + text(R.string.workshop_more), "tap:" + text(R.string.workshop_presets_title),
            "tap:" + text(R.string.workshop_preset_add), "tap:" + text(R.string.workshop_preset_create), "wait:" + RuntimeEnvironment.getApplication().getString(R.string.workshop_preset_snapshot_ready, "lena_probe")) { activity, _ ->
            val draft = screenText(activity)
            assertTrue(draft, draft.contains(activity.getString(R.string.workshop_preset_snapshot_ready, "lena_probe")))
        }

    @Test
    fun theProfileListsTheAccountsGroupsAndItsAchievementComparisonTheirIcons() =
        library("lena_probe", "wait:Harbor Lights", "tap:lena_probe", "tap:" + text(R.string.steam_library_overview_title), "tap:" + text(R.string.profile_viewer_groups_title), "wait:Pastry Guild") { activity, steam ->
            val groups = screenText(activity)
            assertTrue(groups, groups.contains("Harbor Lights Keepers") && groups.contains("Pastry Guild"))
            // The comparison's icons, from the game's schema: the unlocked achievements' own, the locked one's grey one.
            val icons = java.util.Collections.synchronizedList(mutableListOf<String>())
            steam.route("steamstatic.com", ".*/apps/900010/.*", where = { icons += it.path.substringAfterLast('/'); false }) { error("unused") }
            listOf("back", "tap:Harbor Lights").forEach { step(activity, it, "", steam) }
            for (i in 1..30) if (icons.size < 3) { Thread.sleep(100); settle(activity) }
            assertEquals(setOf("first_dock.jpg", "night_shift.jpg", "keeper_gray.jpg"), icons.toSet())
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
