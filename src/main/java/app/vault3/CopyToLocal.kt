/*
 * Opens a vault database file and runs a caller-supplied write block inside one transaction, after
 * the schema is prepared and the entry's key is loaded. finishCopy runs only after the database is
 * closed, and it does not run if any step throws.
 */
package app.vault3

import android.database.sqlite.SQLiteDatabase
import app.vault2.DatabaseEntry
import java.io.File

private class CopyToLocal(
    private val manager: ExportManager,
    private val file: File,
    private val entry: DatabaseEntry,
    private val block: (SQLiteDatabase, List<Any>, ByteArray) -> Unit,
    private val list: List<Any>
) {
    suspend fun runSuspend() {
        manager.openDatabase(file).use { db ->
            db.beginTransaction()
            try {
                with(manager) {
                    db.prepareSchema()
                    db.ensureSchema()
                    block(db, list, db.loadKey(entry))
                }
                // This is reached only when every step above succeeded; otherwise endTransaction
                // rolls back all writes.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        with(manager) {
            finishCopy(entry, file)
        }
    }
}
