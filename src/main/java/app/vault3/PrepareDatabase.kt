/*
 * Opens an existing vault file for writing and, in one transaction, brings its schema and metadata
 * up to date. It also initializes the vault if that has not been done yet. The metadata update
 * replaces the release label and capability flags only when they are null, empty or one of the
 * listed placeholder values, so any other value survives, while updated_at is always set.
 * finishDatabase runs after the transaction ends, and it is skipped if any step throws.
 */
package app.vault3

import android.database.sqlite.SQLiteDatabase
import app.vault2.KdfPreset
import java.io.File

internal class PrepareDatabase(
    private val file: File,
    private val manager: ExportManager,
    private val unlock: SessionState?,
    private val kdf: KdfPreset
) {
    fun runSuspend() {
        if (!file.exists()) throw IllegalArgumentException("MDBX file does not exist: ${file.absolutePath}")
        with(manager) {
            openDatabase(file, true).use { db: SQLiteDatabase ->
                db.beginTransaction()
                try {
                    db.prepareSchema()
                    db.ensureVaultMeta()
                    db.ensureSchema()
                    // One timestamp is shared by the metadata update and initializeVault, so both
                    // record the same time.
                    val now = nowTimestamp()
                    // For example, a release_label of 'MDBX-test-compatible' becomes 'MDBX-1.0',
                    // while a label such as 'custom' is left as it is; the same rule applies to
                    // capability_flags.
                    db.execSQL(
                        """
                        UPDATE vault_meta
                        SET release_label = CASE
                                WHEN release_label IS NULL OR release_label = '' OR release_label = 'MDBX-test-compatible'
                                THEN ?
                                ELSE release_label
                            END,
                            capability_flags = CASE
                                WHEN capability_flags IS NULL OR capability_flags = '' OR capability_flags = 'legacy-test-compatible'
                                THEN ?
                                ELSE capability_flags
                            END,
                            updated_at = ?
                        """.trimIndent(),
                        arrayOf(
                            "MDBX-1.0",
                            "android-official-1.0,sky-portable,tiga-selectable,legacy-test-compatible",
                            now
                        )
                    )
                    // initializeVault is skipped for a vault that is already initialized, so
                    // running this again on the same file does not repeat it.
                    if (!db.isInitialized()) {
                        db.initializeVault(unlock, kdf, now)
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                db.finishDatabase()
            }
        }
    }
}
