/*
 * Groups items by the vault that groupOf assigns them, keeping first-seen order, and then writes
 * each group to that vault's writable file in its own transaction. For every group, the block
 * receives the database, that group's items and the vault's loaded key, and finishCopy then runs
 * inside withVaultFile. A missing vault or a vault with no writable copy stops the loop with an
 * error, so groups already written stay committed and later groups are not processed.
 */
package app.vault3

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineScope

private class SyncGroupsTask(
    private val items: List<Any>,
    private val manager: ExportManager,
    private val block: (SQLiteDatabase, List<Any>, ByteArray) -> Unit
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        with(manager) {
            // Items are grouped by vault so each vault file is written once.
            val grouped = LinkedHashMap<Long, MutableList<Any>>()
            for (item in items) {
                val groupId = groupOf(item)
                grouped.getOrPut(groupId) { mutableListOf() }.add(item)
            }
            for ((groupId, groupItems) in grouped) {
                // Every list in the map receives at least one item when it is created, so this
                // check never skips a group built above.
                if (groupItems.isEmpty()) continue
                val dao = daoFor()
                val local = dao.findById(groupId) ?: error("MDBX vault not found: $groupId")
                val file = writableFile(local)
                    ?: error("MDBX vault has no writable local copy: ${local.name}")
                withVaultFile(file) {
                    openDatabase(file).use { db ->
                        db.beginTransaction()
                        try {
                            db.prepareSchema()
                            db.ensureSchema()
                            // If the block throws, endTransaction rolls back only this group's
                            // writes, and finishCopy is skipped.
                            block(db, groupItems, db.loadKey(local))
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }
                    }
                    finishCopy(local, file)
                }
            }
        }
    }
}
