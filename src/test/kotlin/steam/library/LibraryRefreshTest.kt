package steam.library

import android.os.Looper
import app.account.AccountRepository
import app.account.LibraryCache
import app.crypto2.SteamMaFilePayload
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import raltatix.ru.monica.steam.data.SteamDatabase
import state.SecurityManager

/** The library page's refresh: owned games from the Web API (a local server here) into the encrypted library cache. */
@RunWith(RobolectricTestRunner::class)
class LibraryRefreshTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @Before fun serve() {
        server.createContext("/IPlayerService/GetOwnedGames/v1/") { ex ->
            val body = if ("access_token=good" in ex.requestURI.query) {
                """{"response":{"game_count":2,"games":[{"appid":10,"name":"Alpha","playtime_forever":5},{"appid":20,"name":"Beta","playtime_forever":90}]}}"""
            } else null
            ex.sendResponseHeaders(if (body == null) 401 else 200, body?.length?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it.toByteArray()) }
            ex.close()
        }
        server.start()
        System.setProperty("steam.api.baseUrl", "http://127.0.0.1:${server.address.port}")
    }

    @After fun stop() {
        server.stop(0)
        System.clearProperty("steam.api.baseUrl")
    }

    private val accounts = AccountRepository(SteamDatabase.getDatabase(context).accountDao(), SecurityManager(context))

    private fun settle(done: (RalleDexUiState) -> Boolean, viewModel: RegionalWidgetViewModel): RalleDexUiState {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(viewModel.uiState.value)) return viewModel.uiState.value
            Thread.sleep(20)
        }
        error("the library page didn't settle: ${viewModel.uiState.value}")
    }

    /** Imports an account with [token] as its session, picks it on the library page and refreshes. */
    private fun refreshed(steamId: String, token: String): Pair<Long, RalleDexUiState> {
        val id = runBlocking { accounts.importAccount(SteamMaFilePayload(steamId, "ann", "", "d", "c2VjcmV0", accessToken = token, rawSteamGuardJson = "{}")) }
        val viewModel = RegionalWidgetViewModel.provideFactory(context, accounts.observeAccounts()).create(RegionalWidgetViewModel::class.java)
        settle({ state -> state.accounts.any { it.id == id } }, viewModel)
        viewModel.selectAccount(id)
        viewModel.refreshLibrary()
        return id to settle({ !it.loadingLibrary }, viewModel)
    }

    @Test fun refreshStoresOwnedGames() {
        val (id, state) = refreshed("76561198000000001", "good")
        assertEquals(listOf("Alpha", "Beta"), state.ownedGames?.games?.map { it.name })
        assertEquals(listOf(5, 90), state.ownedGames?.games?.map { it.playtime })
        val cache = LibraryCache(context, SteamDatabase.getDatabase(context).steamCacheDao(), SecurityManager(context))
        assertEquals(listOf(10, 20), runBlocking { cache.fetchEntry(id) }?.games?.map { it.appId })
    }

    @Test fun refusedTokenAsksForSession() {
        val (_, state) = refreshed("76561198000000002", "stale")
        assertEquals(RalleDexFailureReason.SESSION_REQUIRED, state.libraryFailure)
        assertEquals(null, state.ownedGames)
    }
}
