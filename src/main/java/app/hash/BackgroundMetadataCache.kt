/*
 * Resolves a profile background for a Steam ID and caches the fetched video URLs in shared
 * preferences for one day per ID. Calls for the same ID are serialized by a per-ID mutex, so
 * callers that run at the same time wait and then read the entry that the first caller wrote. A
 * missing or stale entry triggers a repository fetch on the IO dispatcher, and the result is
 * stored before being passed to the fetcher's resolve.
 */
package app.hash

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class BackgroundMetadataCache private constructor(
    context: Context,
    private val repository: MiniProfileRepository,
    private val fetcher: ProfileBackgroundFetcher
) {
    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences("steam_mini_profile_background_metadata", 0)
    /**
     * Holds one mutex per Steam ID, created on first use and kept for the life of the cache.
     */
    private val mutexes = ConcurrentHashMap<String, Mutex>()

    suspend fun getBackground(steamId: String): ProfileResult? {
        // An ID that cannot become an account ID returns null without locking or fetching.
        if (MiniProfileRepository.MiniProfileParser.toAccountId(steamId = steamId) == null) return null
        val lock = mutexes.getOrPut(key = steamId) { Mutex() }
        return lock.withLock {
            val now = System.currentTimeMillis()
            val cached = readEntry(steamId = steamId)
            // Cached metadata stays fresh for one day.
            val background = if (cached != null && now - cached.fetchedAt < 86_400_000L) {
                cached.background
            } else {
                // A successful fetch is written even when it has no background, so an absent
                // background is also cached for a day. runCatching would also catch cancellation,
                // so cancellation is rethrown, and any other failure falls back to the stale
                // background, if there is one.
                runCatching {
                    withContext(context = Dispatchers.IO) {
                        repository.getBackground(steamId = steamId)
                    }
                }.fold(
                    onSuccess = { fetched ->
                        writeEntry(steamId = steamId, background = fetched, fetchedAt = now)
                        fetched
                    },
                    onFailure = { error ->
                        if (error is CancellationException) throw error
                        cached?.background
                    }
                )
            }
            when (background) {
                null -> null
                else -> fetcher.resolve(background = background)
            }
        }
    }

    private fun readEntry(steamId: String): MetadataEntry? {
        val cachedAt = prefs.getLong("${steamId}_fetched_at", 0L)
        // A missing or non-positive timestamp means nothing has been stored for this ID.
        if (cachedAt <= 0L) return null
        // writeEntry stores empty strings for absent URLs, so blank values read back as null.
        val mp4 = prefs.getString("${steamId}_mp4", null)?.takeIf { it.isNotBlank() }
        val webm = prefs.getString("${steamId}_webm", null)?.takeIf { it.isNotBlank() }
        val background = if (mp4 != null || webm != null) {
            SteamMiniProfileBackground(mp4Url = mp4, webmUrl = webm)
        } else {
            null
        }
        return MetadataEntry(
            fetchedAt = cachedAt,
            background = background
        )
    }

    private fun writeEntry(steamId: String, background: SteamMiniProfileBackground?, fetchedAt: Long) {
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        prefs.edit()
            .putLong("${steamId}_fetched_at", fetchedAt)
            .putString("${steamId}_mp4", background?.mp4Url.orEmpty())
            .putString("${steamId}_webm", background?.webmUrl.orEmpty())
            .apply()
    }

    companion object {
        @Volatile
        private var instance: BackgroundMetadataCache? = null

        /**
         * Double-checked locking on the volatile field builds a single instance bound to the
         * application context.
         */
        fun getInstance(context: Context): BackgroundMetadataCache = instance ?: synchronized(this) {
            instance ?: BackgroundMetadataCache(
                context = context.applicationContext,
                repository = MiniProfileRepository(),
                fetcher = ProfileBackgroundFetcher(context = context.applicationContext)
            ).also { instance = it }
        }
    }

    private data class MetadataEntry(
        val fetchedAt: Long,
        val background: SteamMiniProfileBackground?
    )
}
