package app.backup

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.keemobile.kotpass.database.Credentials
import app.keemobile.kotpass.models.Entry
import app.keemobile.kotpass.models.Group
import app.vault2.PasswordEntry
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import raltatix.ru.monica.data.LocalKeePassDatabase
import raltatix.ru.monica.data.PasswordDatabase
import state.SecurityManager

/**
 * A KeePass (.kdbx) database opened from the data-management page: its file is decoded with
 * [KeePassKdbxService], registered in `local_keepass_databases` (its password kept encrypted for
 * later syncs) and its entries kept in the vault, bound to it by database id and entry uuid. A
 * sync reads the file again, writes the vault's pending edits into it ([KeePassWriteBack]), then adds new
 * entries, updates changed ones and deletes removed ones.
 */
object KeePassLocalOpen {
    /** Opens the document [uri] with [password] (a file opened before is synced); returns its registered row. */
    suspend fun open(context: Context, uri: Uri, password: String): LocalKeePassDatabase {
        runCatching { context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) }
        val known = PasswordDatabase.getInstance(context).localKeePassDatabaseDao().getAllDatabases().first()
            .firstOrNull { it.filePath == uri.toString() }
        return sync(
            context,
            known ?: LocalKeePassDatabase(
                name = uri.lastPathSegment?.substringAfterLast('/').orEmpty(), filePath = uri.toString(), storageLocation = "EXTERNAL",
                sourceType = "LOCAL_FILE", openMode = "DIRECT", cipherAlgorithm = "", kdfAlgorithm = "", kdfTransformRounds = 0, kdfMemoryBytes = 0, kdfParallelism = 0,
            ),
            password,
        )
    }

    /** Reads [database]'s file again with [password] (null: the stored one) and brings its entries in the vault up to date. */
    suspend fun sync(context: Context, database: LocalKeePassDatabase, password: String? = null): LocalKeePassDatabase = withContext(Dispatchers.IO) {
        val security = SecurityManager(context)
        val secret = password ?: security.decryptData(database.encryptedPassword!!)
        val bytes = KeePassRemoteOpen.read(context, database)
        val kdbx = KeePassWriteBack.flush(context, database, KeePassKdbxService().decode(bytes, secret, Credentials.from(secret), true))
        val entries = mutableListOf<Triple<String, Group, Entry>>()
        fun walk(group: Group, path: String) {
            if (group.uuid == kdbx.meta.recycleBinUuid) return
            group.entries.forEach { entries += Triple(path, group, it) }
            group.groups.forEach { walk(it, if (path.isEmpty()) it.name else "$path/${it.name}") }
        }
        walk(kdbx.root, "")
        val now = System.currentTimeMillis()
        val header = kdbx.header
        val row = database.copy(
            name = kdbx.meta.name.ifBlank { database.name }, encryptedPassword = security.encryptData(secret), lastAccessedAt = now,
            lastSyncedAt = now, lastSyncStatus = "SUCCESS", lastSyncError = null, lastSyncStateUpdatedAt = now, entryCount = entries.size,
            kdbxMajorVersion = header.majorVersion, cipherAlgorithm = header.cipher, kdfAlgorithm = header.kdf,
            kdfTransformRounds = header.rounds, kdfMemoryBytes = header.memoryBytes, kdfParallelism = header.parallelism,
        )
        val db = PasswordDatabase.getInstance(context)
        val id = if (row.id == 0L) db.localKeePassDatabaseDao().insertDatabase(row) else row.id.also { db.localKeePassDatabaseDao().updateDatabase(row) }
        val dao = db.passwordEntryDao()
        val bound = (dao.getAll() as List<*>).filterIsInstance<PasswordEntry>().filter { it.keepassDatabaseId == id }
            .associateBy { it.keepassEntryUuid }
        for ((path, group, entry) in entries) {
            val old = bound[entry.uuid.toString()]
            val clear = old?.let { security.decryptDataIfMonicaCiphertext(it.password) }
            if (old != null && old.title == entry.title && old.username == entry.username && clear == entry.password &&
                old.website == entry.url && old.notes == entry.notes && old.keepassGroupPath == path
            ) continue
            val fields = (old ?: PasswordEntry(keepassDatabaseId = id, keepassEntryUuid = entry.uuid.toString(), createdAt = Date(now))).copy(
                title = entry.title, username = entry.username, password = security.encryptData(entry.password), website = entry.url,
                notes = entry.notes, keepassGroupPath = path, keepassGroupUuid = group.uuid.toString(), updatedAt = Date(now),
            )
            if (old == null) dao.insert(fields) else dao.update(fields)
        }
        val kept = entries.map { it.third.uuid.toString() }.toSet()
        bound.values.filter { it.keepassEntryUuid !in kept }.forEach { dao.delete(it) }
        row.copy(id = id)
    }
}
