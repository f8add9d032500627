/*
 * Turns an app id and page type into a title, header image and tag codes, looking first in an
 * in-memory map, then in a persistent detail store, then calling config.fetchDetail. Callers reach
 * it through getInstance, which keeps one process-wide instance built on the application context.
 * loadEntry reads the map without locking, then holds a single mutex while it re-checks, reads the
 * store, fetches and writes back on the dispatcher. Misses for any key therefore load one at a
 * time, and a failed load caches nothing, so the next call tries again.
 */
package steam.gamedata.cache

import app.logging.AppLogger
import app.model.filter.WelneRexDetailUiState
import android.content.Context
import steam.gamedata.model.CacheEntry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import steam.store2.ProtoField
import steam.store2.WelneRexCache

internal class SteamGameDataCache private constructor(
    context: Context,
    private val config: ProtoField = ProtoField(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    private val metadataStore = WelneRexCache(context.applicationContext)
    private val cache = ConcurrentHashMap<String, CacheEntry>()
    private val mutex = Mutex()

    suspend fun loadEntry(appId: Int, pageType: String?): CacheEntry? {
        if (appId <= 0) return null
        // A null page type is written into the key as "null", so (570, "store") gives "store:570"
        // and (570, null) gives "null:570".
        val cacheKey = "$pageType:$appId"
        cache[cacheKey]?.let { return it }

        return mutex.withLock {
            // Another caller may have filled this key while this one waited on the mutex, so a
            // second lookup avoids a repeat load.
            cache[cacheKey]?.let { return@withLock it }
            withContext(dispatcher) {
                // A stored detail with a blank header image is fetched again
                val cachedDetail = metadataStore.readDetail(null, appId)
                    ?.takeIf { !it.headerImageUrl.isBlank() }
                // The fetch runs only when the store has no usable detail; a thrown error is
                // logged by its class name and becomes null.
                val fetchedDetail = if (cachedDetail == null) {
                    runCatching {
                        config.fetchDetail(appId, pageType = pageType)
                    }.onFailure { error ->
                        AppLogger.log("chat_game_invite metadata_failed app_id=$appId type=${error.javaClass.simpleName}")
                    }.getOrNull()?.also { fetched ->
                        metadataStore.writeDetail(null, fetched)
                    }
                } else {
                    null
                }
                val detail = cachedDetail ?: fetchedDetail
                // Only a non-null detail is put in the map; a null result leaves the key empty.
                detail?.toEntry()?.also { cache[cacheKey] = it }
            }
        }
    }

    private fun WelneRexDetailUiState.toEntry(): CacheEntry = CacheEntry(
        title = title,
        headerImageUrl = headerImageUrl,
        detectedTagCodes = detectedTagCodes
    )

    companion object {
        @Volatile
        private var instance: SteamGameDataCache? = null

        fun getInstance(context: Context): SteamGameDataCache {
            instance?.let { return it }
            // The volatile field plus the recheck inside synchronized ensure that racing first
            // calls build just one instance.
            return synchronized(this) {
                instance ?: SteamGameDataCache(context.applicationContext).also { instance = it }
            }
        }
    }
}
