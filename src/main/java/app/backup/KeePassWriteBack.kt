package app.backup

import android.content.Context
import app.keemobile.kotpass.database.KeePassDatabase
import app.keemobile.kotpass.models.Entry
import app.keemobile.kotpass.models.EntryValue
import app.keemobile.kotpass.models.Group
import app.vault2.PasswordEntry
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.first
import keepass.ChangeSet
import keepass.ChangeSetJson
import keepass.FlushBlockReason
import keepass.KeePassChangeOperation
import keepass.KeePassChangeSetApplyBatchResult
import keepass.KeePassChangeSetApplyResult
import keepass.KeePassChangeTarget
import keepass.KeePassPendingChange
import keepass.KeePassPendingFlushBlockedItem
import keepass.KeePassPendingFlushItem
import keepass.KeePassPendingFlushPlan
import keepass.ManagedFieldScope
import keepass.PendingChangeWriter
import raltatix.ru.monica.data.LocalKeePassDatabase
import raltatix.ru.monica.data.PasswordDatabase
import rb.KeePassFieldBaseValue
import rb.KeePassFieldChange
import rb.KeePassFieldChangePatch
import state.SecurityManager

/**
 * The write-back of vault edits into a KeePass database's file: an edit of an entry that came from
 * a .kdbx queues a FIELD_PATCH [ChangeSet] in `keepass_pending_changes`, and the next sync of its
 * database ([KeePassLocalOpen.sync], run right after the edit) applies the pending changes to the
 * decoded file, writes it back and marks them completed ([PendingChangeWriter]). A change whose
 * entry the file no longer has, or whose fields the file changed since, is held out as failed.
 */
object KeePassWriteBack {
    /**
     * Saves [entry] with a new title, username and password; for an entry of a KeePass database the change is queued and
     * written back, an entry of a cloud vault is marked changed here, for the vault's next sync to upload.
     */
    suspend fun edit(context: Context, entry: PasswordEntry, title: String, username: String, password: String) {
        val db = PasswordDatabase.getInstance(context)
        val security = SecurityManager(context)
        val base = listOf("Title" to entry.title, "UserName" to entry.username, "Password" to security.decryptDataIfMonicaCiphertext(entry.password))
        db.passwordEntryDao().update(entry.copy(title = title, username = username, password = security.encryptData(password), updatedAt = Date(), miveraLocalModified = entry.miveraVaultId != null))
        val databaseId = entry.keepassDatabaseId ?: return
        val uuid = entry.keepassEntryUuid ?: return
        val changed = listOf("Title" to title, "UserName" to username, "Password" to password).filter { it !in base }
        if (changed.isEmpty()) return
        val change = ChangeSet(
            UUID.randomUUID().toString(), KeePassChangeOperation.FIELD_PATCH, KeePassChangeTarget.PASSWORD, uuid,
            fieldPatch = KeePassFieldChangePatch(
                ManagedFieldScope.PASSWORD,
                changed.map { (name, value) -> KeePassFieldChange(name, value, name == "Password") },
                baseFields = base.map { (name, value) -> KeePassFieldBaseValue(name, value, name == "Password") },
            ),
        )
        val now = System.currentTimeMillis()
        db.keepassPendingChangeDao().insert(
            KeePassPendingChange(
                0, databaseId, change.changeId, uuid, change.operation.name, change.target.name, null, entry.keepassGroupPath, entry.keepassGroupUuid,
                null, null, null, null, null, ChangeSetJson.encode(change), "PENDING", 0, 3, null, null, null, now, now, null,
            ),
        )
        KeePassLocalOpen.sync(context, db.localKeePassDatabaseDao().getAllDatabases().first().first { it.id == databaseId })
    }

    /** Writes [database]'s pending changes into its file [kdbx] (decoded now); returns the database as written, or [kdbx] when nothing was. */
    internal suspend fun flush(context: Context, database: LocalKeePassDatabase, kdbx: KeePassDatabase): KeePassDatabase {
        val dao = PasswordDatabase.getInstance(context).keepassPendingChangeDao()
        val pending = dao.getPending(database.id)
        if (pending.isEmpty()) return kdbx
        val writer = PendingChangeWriter(dao)
        writer.markAttempted(database.id)
        val plan = plan(database.id, pending, kdbx)
        plan.blocked.forEach { writer.recordFailure(it.pendingId, IllegalStateException("${it.reason}: ${it.message}"), null) }
        if (!plan.hasReady) return kdbx
        val result = apply(kdbx, plan.ready)
        KeePassRemoteOpen.write(context, database, ByteArrayOutputStream().also { result.updatedDatabase.encode(it) }.toByteArray())
        writer.markCompleted(database.id)
        return result.updatedDatabase
    }

    private fun entries(group: Group): List<Entry> = group.entries + group.groups.flatMap(::entries)

    /** Ready: a readable field patch of an entry whose fields still hold the values the change was made from. */
    private fun plan(databaseId: Long, pending: List<KeePassPendingChange>, kdbx: KeePassDatabase): KeePassPendingFlushPlan {
        val byUuid = entries(kdbx.root).associateBy { it.uuid.toString() }
        val ready = mutableListOf<KeePassPendingFlushItem>()
        val blocked = mutableListOf<KeePassPendingFlushBlockedItem>()
        for (row in pending) {
            val change = runCatching { row.parsePayload() }.getOrNull()?.takeIf { it.fieldPatch != null }
            val entry = change?.let { byUuid[it.entryUuid] }
            val changed = change?.fieldPatch?.baseFields?.firstOrNull { entry?.fields?.get(it.name)?.content.orEmpty() != it.value }
            when {
                change == null -> blocked += KeePassPendingFlushBlockedItem(row.id, row.changeId, FlushBlockReason.INVALID_PAYLOAD, row.operation)
                entry == null -> blocked += KeePassPendingFlushBlockedItem(row.id, row.changeId, FlushBlockReason.TARGET_MISSING, change.entryUuid.orEmpty())
                changed != null -> blocked += KeePassPendingFlushBlockedItem(row.id, row.changeId, FlushBlockReason.BASE_CHANGED, changed.name)
                else -> ready += KeePassPendingFlushItem(row.id, change)
            }
        }
        return KeePassPendingFlushPlan(databaseId, ready, blocked, System.currentTimeMillis())
    }

    /** Replaces and removes each ready patch's fields; a replaced field keeps the file's protection. */
    private fun apply(kdbx: KeePassDatabase, ready: List<KeePassPendingFlushItem>): KeePassChangeSetApplyBatchResult {
        var database = kdbx
        val applied = ready.map { item ->
            val patch = item.changeSet.fieldPatch!!
            database = database.modifyEntry(UUID.fromString(item.changeSet.entryUuid)) {
                copy(fields = fields - patch.removeFieldNames.toSet() + patch.replacementFields.associate { it.name to EntryValue(it.value, fields[it.name]?.isProtected ?: it.`protected`) })
            }
            KeePassChangeSetApplyResult(database, item.changeSet.changeId, item.changeSet.operation)
        }
        return KeePassChangeSetApplyBatchResult(database, applied)
    }
}
