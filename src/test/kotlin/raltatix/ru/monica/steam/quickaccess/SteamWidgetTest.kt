package raltatix.ru.monica.steam.quickaccess

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Looper
import android.widget.TextView
import app.R
import app.account.AccountRepository
import app.account.LibraryCache
import app.crypto2.SteamMaFilePayload
import app.steam.widget.WidgetRefresher
import app.steam.widget.WidgetUpdater
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import raltatix.ru.monica.steam.data.SteamDatabase
import state.SecurityManager
import steam.library.OwnedGamesResponse
import steam.library.SteamGame

/** The account stats widget: once configured for an account, it shows that account's cached library. */
@RunWith(RobolectricTestRunner::class)
class SteamWidgetTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun configuredWidgetShowsTheAccountsLibrary() {
        val database = SteamDatabase.getInstance(context)
        val accountId = runBlocking {
            AccountRepository(database.accountDao(), SecurityManager(context))
                .importAccount(SteamMaFilePayload("76561198000000003", "ann", "Ann", "d", "c2VjcmV0", rawSteamGuardJson = "{}"))
        }
        val games = listOf(SteamGame(10, "Alpha", playtime = 120), SteamGame(20, "Beta"), SteamGame(30, "Gamma"))
        runBlocking { LibraryCache(context, database.ralleDexCacheDao(), SecurityManager(context)).saveEntry(OwnedGamesResponse(accountId, games)) }

        val manager = AppWidgetManager.getInstance(context)
        // A widget that the launcher placed: its id and its provider.
        val widgetId = 7
        shadowOf(manager).putWidgetInfo(widgetId, AppWidgetProviderInfo().apply { provider = ComponentName(context, SteamAccountStatsWidgetProvider::class.java) })
        // What the configure activity does once an account is picked.
        WidgetUpdater.update(context, widgetId, accountId, null)
        WidgetRefresher.refresh(context, widgetId)

        val expected = context.getString(R.string.steam_widget_game_count, 3)
        var shown: String? = null
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = shadowOf(manager).getViewFor(widgetId)?.findViewById<TextView>(R.id.steam_widget_game_count)?.text?.toString()
            if (shown == expected) return
            Thread.sleep(20)
        }
        assertEquals(expected, shown)
    }
}
