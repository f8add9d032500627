package raltatix.ru.monica

import app.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the main activity shows its shell, the dock and the first dock page, and a
 * dock tab switches the page. With no stored dock settings the dock is the fixed bar, whose order
 * falls back to [STORE, LIBRARY, CHAT] (then TOKEN, SETTINGS), so the first page is the Store.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun startsOnTheStorePageAndTheDockOpensEachPage() {
        val activity = startActivity()
        val storeTitle = activity.getString(R.string.storeHomeTitle)
        val libraryTitle = activity.getString(R.string.ralleDexTitle)

        val first = screenText(activity)
        listOf(R.string.tab_store, R.string.tab_library, R.string.tab_chat, R.string.tab_token, R.string.tab_settings)
            .forEach { tab -> assertTrue(first, first.contains(activity.getString(tab))) }
        assertTrue(first, first.contains(storeTitle))
        assertFalse(first, first.contains(libraryTitle))

        openPage(activity, "library")
        val second = screenText(activity)
        assertTrue(second, second.contains(libraryTitle))
        assertFalse(second, second.contains(storeTitle))

        // Each other dock page opens and shows its own content (or its signed-out / empty state).
        listOf("chat" to R.string.steam_chat_title, "token" to R.string.steam_home_title, "settings" to R.string.settings_data_management)
            .forEach { (page, title) ->
                openPage(activity, page)
                val text = screenText(activity)
                assertTrue(text, text.contains(activity.getString(title)))
                assertFalse(text, text.contains(libraryTitle))
            }
    }

    @Test
    fun storePageListsTheCatalogueThatTheStoreAnswers() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        fun row(appId: Int, name: String, cents: Int) =
            "<a href=\"/app/$appId/\" data-ds-appid=\"$appId\"><span class=\"title\">$name</span><div data-price-final=\"$cents\"></div></a>"
        server.createContext("/search/results/") { ex ->
            val html = row(440, "Probe Fortress", 0) + row(620, "Portal Probe", 1999)
            val body = """{"success":1,"results_html":${JsonPrimitive(html)},"total_count":2}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.write(body)
            ex.close()
        }
        server.start()
        System.setProperty("steam.store.baseUrl", "http://127.0.0.1:${server.address.port}")
        try {
            val text = screenText(startActivity().also { waitFor(it, "Portal Probe") })
            assertTrue(text, text.contains("Probe Fortress") && text.contains("Portal Probe"))
        } finally {
            server.stop(0)
            System.clearProperty("steam.store.baseUrl")
        }
    }

    @Test
    fun startAgainstTheSteamReplacementShowsTheImportedAccountsLibrary() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:library"))
                .forEach { step(activity, it, "maFile:lena_probe", steam) }
            listOf("lena_probe", "游戏数 3", "Harbor Lights", "Tidal Forge").forEach { waitFor(activity, it) } // the library loads later
            val text = screenText(activity)
            assertTrue(text, listOf("lena_probe", "游戏数 3", "Harbor Lights", "Tidal Forge").all(text::contains))
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            // The databases are process-wide: the other tests start without the imported account.
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
