/*
 * Merges an incoming vault file into a local one and reports how many items were applied, kept
 * local or in conflict, along with the value from mergeCounters. If no local file exists yet, the
 * incoming file is copied in and imported, and every count is zero. Otherwise the incoming file is
 * opened read-only, and its schema and integrity are checked. Metadata, settings, counters,
 * records, entries and links are then merged into the local database in one transaction.
 * finishMerge runs only after both databases are closed, and only when the merge did not throw.
 */
package app.vault3

import android.database.sqlite.SQLiteDatabase
import app.vault2.DatabaseEntry
import java.io.File

private class MergeIncoming(
    private val file: File,
    private val incoming: File,
    private val manager: ExportManager,
    private val entry: DatabaseEntry
) {
    suspend fun runSuspend(): MergeResult {
        if (!file.exists()) {
            // The parent directories are created so that copyTo can write the file into a fresh
            // location.
            file.parentFile?.mkdirs()
            incoming.copyTo(file, true)
            with(manager) {
                importMdbxFile(file)
            }
            return MergeResult(0, 0, 0, 0)
        }
        var applied = 0
        var kept = 0
        var conflicts = 0
        var largestResult = 0
        val result = manager.openReadOnly(incoming).use { src ->
            val missing = with(manager) {
                src.missingIncomingTables()
            }
            // Validation finishes before the local file is opened for writing, so a rejected
            // incoming file leaves the local database untouched.
            if (missing.isNotEmpty()) {
                throw IllegalArgumentException("Unsupported incoming MDBX schema, missing tables: ${missing.joinToString()}")
            }
            with(manager) {
                src.verifyDatabase("incoming MDBX")
            }
            manager.openDatabase(file).use { dst: SQLiteDatabase ->
                dst.beginTransaction()
                try {
                    with(manager) {
                        dst.prepareSchema()
                        dst.ensureSchema()
                    }
                    val localKey = with(manager) {
                        dst.loadKey(entry)
                    }
                    // sourceKey is obtained from the incoming database using the local key, and
                    // both keys are then passed to every per-item merge below.
                    val sourceKey = with(manager) {
                        dst.reencryptKey(src, entry, localKey)
                    }
                    with(manager) {
                        mergeMeta(dst, src)
                    }
                    with(manager) {
                        mergeSettings(dst, src)
                    }
                    largestResult = with(manager) {
                        mergeCounters(dst, src)
                    }
                    val recordKinds = with(manager) {
                        src.recordKinds()
                    }
                    // Each outcome adds one to exactly one counter. For example, three APPLIED
                    // records, one KEPT_LOCAL entry and one CONFLICT link give MergeResult(3, 1,
                    // 1, largestResult).
                    for (kind in recordKinds) {
                        val outcome = with(manager) {
                            mergeRecord(dst, src, kind, localKey, sourceKey)
                        }
                        when (outcome) {
                            ExportManager.MergeOutcome.APPLIED -> applied += 1
                            ExportManager.MergeOutcome.KEPT_LOCAL -> kept += 1
                            ExportManager.MergeOutcome.CONFLICT -> conflicts += 1
                        }
                    }
                    for (kind in with(manager) {
                        src.entryKinds()
                    }) {
                        val outcome = with(manager) {
                            mergeEntry(dst, src, kind, localKey, sourceKey)
                        }
                        when (outcome) {
                            ExportManager.MergeOutcome.APPLIED -> applied += 1
                            ExportManager.MergeOutcome.KEPT_LOCAL -> kept += 1
                            ExportManager.MergeOutcome.CONFLICT -> conflicts += 1
                        }
                    }
                    for (kind in with(manager) {
                        src.linkKinds()
                    }) {
                        val outcome = with(manager) {
                            mergeLink(dst, src, kind, localKey, sourceKey)
                        }
                        when (outcome) {
                            ExportManager.MergeOutcome.APPLIED -> applied += 1
                            ExportManager.MergeOutcome.KEPT_LOCAL -> kept += 1
                            ExportManager.MergeOutcome.CONFLICT -> conflicts += 1
                        }
                    }
                    // An exception from any merge step skips this line, so endTransaction rolls
                    // back every change, including meta, settings and counters.
                    dst.setTransactionSuccessful()
                } finally {
                    dst.endTransaction()
                }
                with(manager) {
                    // finishDatabase runs after the transaction has ended but while dst is still
                    // open.
                    dst.finishDatabase()
                }
            }
            MergeResult(applied, kept, conflicts, largestResult)
        }
        with(manager) {
            finishMerge(entry, file)
        }
        return result
    }
}
