/*
 * Checks that a chosen file is a non-empty regular file, opens it read-only, and throws
 * IllegalArgumentException if SQLite's integrity check is not ok or required tables are missing.
 */
package app.vault3

import java.io.File

private class ValidateDatabase(
    private val file: File,
    private val manager: ExportManager
) {
    fun runSuspend() {
        if (!file.exists()) throw IllegalArgumentException("MDBX file does not exist: ${file.absolutePath}")
        // A zero-length file is rejected before it is opened, because SQLite accepts an empty file
        // as an empty database.
        if (!file.isFile || file.length() == 0L) {
            throw IllegalArgumentException("Selected file is empty or not a regular MDBX file")
        }
        manager.openReadOnly(file).use { db ->
            val integrity = with(manager) {
                db.queryString("PRAGMA integrity_check")
            }
            if (integrity != "ok") {
                throw IllegalArgumentException("MDBX integrity check failed: $integrity")
            }
            val missing = with(manager) {
                db.missingTables()
            }
            if (missing.isNotEmpty()) {
                throw IllegalArgumentException("Unsupported MDBX schema, missing tables: ${missing.joinToString()}")
            }
            // This runs only after both checks have passed.
            with(manager) {
                db.ensureVaultMeta()
            }
        }
    }
}
