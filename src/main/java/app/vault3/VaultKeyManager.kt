package app.vault3

import app.vault.AppDatabase
import app.vault.DatabaseRepository
import app.vault.MdbxEngine
import app.vault.localFile
import app.vault2.MdbxSyncCheckpointState
import app.vault2.SyncStateRepository
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Opens the registered MDBX2 vaults for [SyncEngine] with their stored keys, keeps their sync state
 * (`mdbx_sync_states`) and the folder segment files are staged in.
 */
class VaultKeyManager internal constructor(private val repository: DatabaseRepository) {
    internal val stateRepository = SyncStateRepository(AppDatabase.getInstance(repository.context).mdbxSyncStateDao())
    internal val stagingDirectory = File(repository.context.cacheDir, "mdbx-sync")
    val keyLock = KeyLock()

    inner class KeyLock {
        private val locks = ConcurrentHashMap<Long, Mutex>()

        /** Runs [block] with the vault of database [databaseId] open; one block per database at a time. */
        suspend fun <T> withKey(databaseId: Long, block: suspend (MdbxVaultKey) -> T): T =
            locks.getOrPut(databaseId) { Mutex() }.withLock {
                withContext(Dispatchers.IO) {
                    val entry = repository.vaultDao.findVault(databaseId) ?: error("Vault not found")
                    MdbxEngine.open(repository.context, entry.localFile, repository.secretOf(entry)).use { block(MdbxVaultKey(it.syncAdapter())) }
                }
            }
    }
}

/** One open vault as the sync sees it. */
class MdbxVaultKey(val sync: SyncAdapter) {
    val vaultId: String get() = sync.vaultId()

    val checkpoint: MdbxSyncCheckpointState get() = sync.syncCheckpoint()

    /** Writes a bootstrap backup of the vault at [destination]. */
    fun open(destination: File): SyncState3 = sync.createSyncBootstrap(destination)
}

/** The remote each database last published to, and the commits it held then (for this process). */
object SyncScope {
    data class RemoteState(val remoteName: String, val commitIds: List<String>)

    private val states = ConcurrentHashMap<Long, RemoteState>()

    fun persistState(databaseId: Long, remoteName: String, segments: List<SyncSegmentRef>) {
        states[databaseId] = RemoteState(remoteName, segments.map { it.commitId })
    }
}
