/*
 * Caches owned-games libraries and per-app achievement details as encrypted JSON, choosing the
 * store by the sign of the account id: negative ids use AtomicFile-backed files under
 * noBackupFilesDir, and other ids go through the DAO. Reads decrypt and then decode, and a failure
 * in reading a file, decrypting or decoding gives null instead of an exception. Library saves and
 * read-modify-write updates for one account run under a per-account mutex kept in the companion
 * object. File-backed library entries are also held in a per-account StateFlow, which observeEntry
 * returns for negative ids.
 */
package app.account

import android.content.Context
import android.util.AtomicFile
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import state.SecurityManager
import steam.library.AppDetails
import steam.library.OwnedGamesResponse

class LibraryCache(
    private val appContext: Context,
    private val dao: SteamCacheDao,
    private val securityManager: SecurityManager,
    private val json: Json = Json { ignoreUnknownKeys = true },
) {

    // Created on first access; the result of mkdirs is ignored, so a directory that cannot be
    // created only shows up later as a failed write.
    private val cacheDir: File by lazy {
        File(appContext.noBackupFilesDir, "steam/library_cache").apply { mkdirs() }
    }

    private fun entryFile(accountId: Long): File =
        File(cacheDir, "$accountId.json")

    private fun achievementFile(accountId: Long, appId: Int): File =
        File(cacheDir, "${accountId}_$appId.achievement.json")

    // One flow per file-backed account, created by the first observation or the first write, and
    // never removed.
    private val flows = ConcurrentHashMap<Long, MutableStateFlow<OwnedGamesResponse?>>()

    private fun entryStateFlow(accountId: Long): Flow<OwnedGamesResponse?> {
        // Only the first call for an account reads the file, synchronously on the caller's thread;
        // later calls reuse the stored flow and its latest value.
        return flows.getOrPut(accountId) { MutableStateFlow(loadEntry(accountId)) }
    }

    // The return inside the lambda leaves readText itself, so a missing file gives null; a read,
    // charset or decrypt failure also gives null through getOrNull.
    private fun readText(file: File): String? = runCatching {
        if (!file.exists()) return null
        val af = AtomicFile(file)
        val bytes = af.readFully()
        securityManager.decrypt(bytes.toString(Charsets.UTF_8))
    }.getOrNull()

    suspend fun fetchEntry(accountId: Long): OwnedGamesResponse? {
        // Negative account ids are kept in local files instead of the database.
        if (accountId < 0) {
            return loadEntry(accountId)
        }

        // A row whose payload no longer decrypts or decodes is treated the same as no row.
        return dao.findLibrary(accountId)?.let {
            decodeEntry(it)
        }
    }

    suspend fun fetchAchievement(accountId: Long, appId: Int): AppDetails? {
        if (accountId < 0) {
            return loadAchievement(accountId, appId)
        }

        return dao.findAchievement(accountId, appId)?.let {
            decodeAchievement(it)
        }
    }

    fun observeEntry(accountId: Long): Flow<OwnedGamesResponse?> {
        if (accountId < 0) {
            return entryStateFlow(accountId)
        }

        // Each emitted row is decoded on the IO dispatcher, and an undecodable row is emitted as
        // null.
        return dao.observeLibrary(accountId).map {
            it?.let { entity -> decodeEntry(entity) }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun saveEntry(entry: OwnedGamesResponse) {
        if (entry.accountId < 0) {
            // Both branches take the same per-account mutex that updateEntry uses, so a save
            // cannot land between an update's read and its write.
            locks.getOrPut(entry.accountId) { Mutex() }.withLock {
                writeEntry(entry)
            }
            return
        }

        val mutex = locks.getOrPut(entry.accountId) { Mutex() }
        mutex.withLock {
            insertEntry(entry)
        }
    }

    suspend fun updateEntry(
        accountId: Long,
        transform: (OwnedGamesResponse?) -> OwnedGamesResponse?,
    ): OwnedGamesResponse? {
        // The transform sees null both when nothing is stored and when the stored payload fails to
        // decode. If the transform returns null, nothing is written, the stored value stays as it
        // was, and null is returned.
        val mutex = locks.getOrPut(accountId) { Mutex() }
        mutex.withLock {
            if (accountId < 0) {
                val current = loadEntry(accountId)
                val next = transform(current)

                if (next != null) {
                    writeEntry(next)
                }

                return next
            }

            val current = dao.findLibrary(accountId)?.let {
                decodeEntry(it)
            }

            val next = transform(current) ?: return null
            insertEntry(next)
            return next
        }
    }

    private fun writeEntry(entry: OwnedGamesResponse) {
        val target = entryFile(entry.accountId)
        val atomic = AtomicFile(target)
        // The bytes go to a temporary file. finishWrite swaps it in, while failWrite discards it,
        // so readers see either the old or the new file.
        val stream = atomic.startWrite()

        try {
            stream.write(
                securityManager.encrypt(
                    json.encodeToString(
                        OwnedGamesResponse.serializer(),
                        entry
                    )
                ).toByteArray()
            )
            atomic.finishWrite(stream)
        } catch (t: Throwable) {
            atomic.failWrite(stream)
            // Rethrowing here skips the flow update below, so observers never see an entry that
            // was not committed.
            throw t
        }

        // The flow changes only after the file is committed; if no one has observed yet, a flow is
        // created here and set at once.
        flows.getOrPut(entry.accountId) { MutableStateFlow(null) }.value = entry
    }

    private fun loadEntry(accountId: Long): OwnedGamesResponse? {
        val text = readText(entryFile(accountId)) ?: return null
        return runCatching {
            json.decodeFromString(
                OwnedGamesResponse.serializer(),
                text
            )
        }.getOrNull()
    }

    // Achievement writes do not take the per-account mutex, unlike library writes.
    suspend fun saveAchievement(details: AppDetails) {
        if (details.accountId < 0) {
            writeAchievement(details)
            return
        }

        dao.upsertAchievement(
            SteamAchievementsCacheEntity(
                accountId = details.accountId,
                appId = details.appId,
                payload = securityManager.encrypt(
                    json.encodeToString(
                        AppDetails.serializer(),
                        details
                    )
                ),
                fetchedAt = details.fetchedAt,
            ),
        )
    }

    private fun writeAchievement(details: AppDetails) {
        val target = achievementFile(details.accountId, details.appId)
        val atomic = AtomicFile(target)
        val stream = atomic.startWrite()

        try {
            stream.write(
                securityManager.encrypt(
                    json.encodeToString(
                        AppDetails.serializer(),
                        details
                    )
                ).toByteArray()
            )
            atomic.finishWrite(stream)
        } catch (t: Throwable) {
            atomic.failWrite(stream)
            throw t
        }
    }

    private fun loadAchievement(accountId: Long, appId: Int): AppDetails? {
        val text = readText(achievementFile(accountId, appId)) ?: return null
        return runCatching {
            json.decodeFromString(AppDetails.serializer(), text)
        }.getOrNull()
    }

    private fun decodeEntry(entity: RalleDexCacheEntity): OwnedGamesResponse? =
        runCatching {
            json.decodeFromString(
                OwnedGamesResponse.serializer(),
                securityManager.decrypt(entity.payload)
            )
        }.getOrNull()

    private fun decodeAchievement(entity: SteamAchievementsCacheEntity): AppDetails? =
        runCatching {
            json.decodeFromString(AppDetails.serializer(), securityManager.decrypt(entity.payload))
        }.getOrNull()

    private suspend fun insertEntry(entry: OwnedGamesResponse) {
        dao.upsertLibrary(
            RalleDexCacheEntity(
                accountId = entry.accountId,
                payload = securityManager.encrypt(json.encodeToString(OwnedGamesResponse.serializer(), entry)),
                fetchedAt = entry.fetchedAt,
            ),
        )
    }

    companion object {
        /**
         * Held in the companion object, so every LibraryCache instance in the process shares the
         * same lock for a given account.
         */
        private val locks = ConcurrentHashMap<Long, Mutex>()
    }
}
