/*
 * Loads, saves and deletes each database's MDBX2 sync state snapshot, kept through the DAO as JSON
 * text. Every operation first takes a coroutine mutex tied to that database id, so calls for one
 * id run one at a time while different ids proceed independently.
 */
package app.vault2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

internal class SyncStateRepository(
    private val dao: SyncStateDao,
    private val json: Json = DEFAULT_JSON
) {

    // One mutex per database id, created on first use.
    private val stateByKey = LinkedHashMap<Long, Mutex>()
    /**
     * Guards stateByKey, which is a plain LinkedHashMap, so getOrPut creates only one Mutex per
     * key.
     */
    private val lock = Any()

    /**
     * The map lock is held only while fetching the mutex; block runs under the non-reentrant
     * Mutex, so it must not call another locked method for the same key.
     */
    private suspend fun <T> withKeyLock(key: Long, block: suspend () -> T): T {
        val mutex = synchronized(lock) {
            stateByKey.getOrPut(key) { Mutex() }
        }
        return mutex.withLock { block() }
    }

    suspend fun getState(key: Long): MdbxSyncStateSnapshot = withKeyLock(key) {
        // A missing row yields a default snapshot, and undecodable JSON raises
        // IllegalStateException with the cause attached.
        val entity = dao.getByDatabaseId(key) ?: return@withKeyLock MdbxSyncStateSnapshot()
        return@withKeyLock try {
            json.decodeFromString(MdbxSyncStateSnapshot.serializer(), entity.stateJson)
        } catch (t: Throwable) {
            throw IllegalStateException("MDBX2 sync state is corrupted for $key", t)
        }
    }

    suspend fun saveState(databaseId: Long, snapshot: MdbxSyncStateSnapshot): Unit = withKeyLock(databaseId) {
        val payload = json.encodeToString(MdbxSyncStateSnapshot.serializer(), snapshot)
        dao.upsert(
            MdbxSyncStateEntity(
                databaseId = databaseId,
                stateJson = payload,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    suspend fun deleteState(key: Long): Unit = withKeyLock(key) {
        dao.deleteByDatabaseId(key)
    }

    companion object {

        private val DEFAULT_JSON: Json =
            Json {
                ignoreUnknownKeys = true
                encodeDefaults = true
                explicitNulls = false
            }
    }
}
