/*
 * Captures an entry and a file so that finishMerge can run later from a suspend call.
 */
package app.vault3

import app.vault2.DatabaseEntry
import java.io.File

private class DeferredMerge(
    private val manager: ExportManager,
    private val entry: DatabaseEntry,
    private val file: File
) {
    suspend fun runSuspend() {
        with(manager) {
            finishMerge(entry, file)
        }
    }
}
