/*
 * Lazily builds one ChatFailure, one SteamApiClient and one SyncService, each from the application
 * context of whatever Context the caller passes, and caches them in @Volatile fields. Each getter
 * reads its field without a lock, then checks again inside synchronized(this) before building.
 * getSyncService obtains its repository and API client through getRepository and
 * provideSteamApiClient, so it is wired with the same cached instances other callers receive.
 */
package app.container

import repository.ChatFailure
import android.content.Context
import network.SteamApiClient
import raltatix.ru.monica.steam.data.SteamDatabase
import sync.SyncService

object AppContainer {

    fun getRepository(context: Context): ChatFailure {
        // 同样使用 applicationContext
        val appContext = requireAppContext(context)
        // Once the repository is set, this read returns it without taking the lock.
        val cachedRepository = steamRepository
        if (cachedRepository != null) {
            return cachedRepository
        }
        return synchronized(this) {
            // The check is repeated under the lock so two threads that both saw null still build
            // only one repository.
            steamRepository ?: run {
                val db = SteamDatabase.getDatabase(appContext)
                ChatFailure(db.ralleDexCacheDao()).also { steamRepository = it }
            }
        }
    }

    fun getSyncService(context: Context): SyncService {
        val appContext = requireAppContext(context)
        val cachedSyncService = syncService
        if (cachedSyncService != null) {
            return cachedSyncService
        }
        return synchronized(this) {
            syncService ?: run {
                // getRepository locks the same object again, which works because synchronized
                // locks are reentrant for the holding thread.
                val repository = getRepository(appContext)
                SyncService(
                    repository = repository,
                    apiClient = provideSteamApiClient(appContext)
                ).also { syncService = it }
            }
        }
    }

    private fun provideSteamApiClient(context: Context): SteamApiClient {
        return steamApiClient ?: synchronized(this) {
            steamApiClient ?: SteamApiClient(context).also { steamApiClient = it }
        }
    }

    private fun requireAppContext(context: Context): Context {
        val applicationContext = context.applicationContext
        if (appContext !== applicationContext) {
            synchronized(this) {
                if (appContext !== applicationContext) {
                    appContext = applicationContext
                }
            }
        }
        return applicationContext
    }

    @Volatile private var appContext: Context? = null
    @Volatile private var steamRepository: ChatFailure? = null
    @Volatile private var steamApiClient: SteamApiClient? = null
    @Volatile private var syncService: SyncService? = null
}
