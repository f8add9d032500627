package app.vault

import app.vault2.DatabaseEntry
import app.vault2.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.mdbx_ffi.MdbxCommitHistoryItem
import uniffi.mdbx_ffi.MdbxSnapshotSummary
import uniffi.mdbx_ffi.MdbxVault
import java.io.File

/** One snapshot of a vault, as the vault pages list them. */
typealias MdbxSnapshotEntity = MdbxSnapshotSummary

/** One commit (delta) of a vault's history, as the vault pages list them. */
typealias MdbxDeltaEntity = MdbxCommitHistoryItem

private const val PAGE_SIZE = 200u

/** Runs [block] on the registered vault [id], opened with its stored key; the handle is closed after. */
internal suspend fun <T> MdbxImporter.withVault(id: Long, block: (MdbxVault) -> T): T = withContext(Dispatchers.IO) {
    val entry = repository.vaultDao.findVault(id) ?: error("Vault not found")
    MdbxEngine.open(repository.context, entry.localFile, repository.secretOf(entry)).use(block)
}

/** Every snapshot of the vault, newest pages first as the engine lists them. */
internal suspend fun MdbxImporter.getSnapshots(id: Long): List<MdbxSnapshotEntity> = withVault(id) { vault ->
    buildList {
        var cursor: String? = null
        do {
            val page = vault.listSnapshotSummaries(PAGE_SIZE, cursor)
            addAll(page.items)
            cursor = page.nextCursor
        } while (cursor != null && page.items.isNotEmpty())
    }
}

/** Every commit of the vault's history. */
internal suspend fun MdbxImporter.getDeltas(id: Long): List<MdbxDeltaEntity> = withVault(id) { vault ->
    buildList {
        var cursor: String? = null
        do {
            val page = vault.listCommitHistory(PAGE_SIZE, cursor)
            addAll(page.items)
            cursor = page.nextCursor
        } while (cursor != null && page.items.isNotEmpty())
    }
}

/** The key the vault opens with (its engine secret, UTF-8). */
internal suspend fun MdbxImporter.getKey(id: Long): ByteArray = withContext(Dispatchers.IO) {
    val entry = repository.vaultDao.findVault(id) ?: error("Vault not found")
    repository.secretOf(entry).toByteArray(Charsets.UTF_8)
}

/** Where the vault's file lives, from its row's source type. */
internal val DatabaseEntry.resolvedSourceType: SourceType get() = storageType

/** Whether the vault's local file is still there to open and sync. */
internal fun VaultViewModel.canSyncVault(entry: DatabaseEntry): Boolean = entry.localFile.let(File::isFile)

/** Deletes the file [label] from the folder of the vault's remote copy (WebDAV, or the OneDrive account). */
internal suspend fun MdbxImporter.removeRemoteFile(id: Long, label: String) = withContext(Dispatchers.IO) {
    val entry = repository.vaultDao.findVault(id) ?: error("Vault not found")
    val remote = entry.sourceId?.let { repository.rows.remoteSource(it) } ?: error("The vault has no remote copy")
    val path = app.backup.WebDavClient.joinPath(remote.remoteParentPath.orEmpty(), label)
    val user = remote.usernameEncrypted?.let(repository.securityManager::decrypt) ?: error("The remote account is not stored")
    val baseUrl = remote.baseUrl
    if (baseUrl != null) {
        val password = remote.passwordEncrypted?.let(repository.securityManager::decrypt).orEmpty()
        app.backup.ServerClient(baseUrl, user, password).delete(path)
    } else {
        app.backup.DriveRepository(repository.context, user).deleteFile(path)
    }
}
