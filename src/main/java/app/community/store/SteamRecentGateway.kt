package app.community.store

import app.account.Account
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import steam.SteamHttp
import steam.community.recent.AccountSnapshot
import steam.community.recent.BatchOutcome
import steam.community.recent.RecentGateway

/** The community snapshots of the accounts, kept between starts. */
interface SnapshotRepository {
    fun load(accountSteamId: String): AccountSnapshot?

    fun save(snapshot: AccountSnapshot)
}

interface KeyValueStore {
    fun get(key: String): String?

    fun put(key: String, value: String)
}

/**
 * Reads an account's recent games from its community games page (`tab=recent`, page by page) and the
 * limited-account flag that the page shows; a blank list marks the section missing.
 */
class SteamRecentGateway(private val client: OkHttpClient = SteamHttp.instance) : RecentGateway {
    override suspend fun fetchSnapshot(account: Account): AccountSnapshot {
        var flags: Boolean? = null
        val games = PagedFetcher.fetchAll(account.steamId) { page ->
            val request = Request.Builder().url("https://steamcommunity.com/profiles/${account.steamId}/games/?tab=recent&p=$page")
            account.cookies?.let { request.header("Cookie", it) }
            client.newCall(request.build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("community games page HTTP ${response.code}")
                response.body?.string().orEmpty()
            }.also { html -> if (flags == null) flags = RecordStorage.parseLimitedFlag(html) }
        }
        return AccountSnapshot(
            accountSteamId = account.steamId,
            recentGames = games,
            flags = flags,
            missing = if (games.isEmpty()) setOf(steam.community.recent.RecordStorage.RECENT_GAMES) else emptySet(),
            fetchedAtMillis = System.currentTimeMillis(),
        )
    }
}

/** Reads the community games page: its rows, its page count and its limited-account flag. */
object RecordStorage {
    private val ROW = Regex("""<div class="gameListRow"[^>]*data-appid="(\d+)"[^>]*data-playtime="(\d+)"[^>]*data-lastplayed="(\d+)"[^>]*>\s*<div class="gameListRowItemName">([^<]*)</div>""")
    private val PAGES = Regex("""data-page-count="(\d+)"""")
    private val LIMITED = Regex("""data-limited-account="([01])"""")

    fun parsePageCount(html: String): Int = PAGES.find(html)?.groupValues?.get(1)?.toIntOrNull() ?: 1

    fun parseRecords(html: String, steamId: String): List<BatchOutcome> = ROW.findAll(html).map { row ->
        val (appId, playtime, lastPlayed, name) = row.destructured
        BatchOutcome(appId.toInt(), name.replace("&lt;", "<").replace("&amp;", "&"), playtime.toInt(), lastPlayed.toLong())
    }.toList()

    fun parseLimitedFlag(html: String): Boolean? = LIMITED.find(html)?.groupValues?.get(1)?.let { it == "1" }
}
