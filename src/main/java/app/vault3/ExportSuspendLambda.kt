package app.vault3

import app.vault2.DatabaseEntry
import java.io.File

// Deferred task that exports the entry into the given file when run.
internal fun ExportManager.exportEntryTask(
    entry: DatabaseEntry,
    outputFile: File,
): suspend () -> Unit = {
    exportEntry(entry, outputFile)
}
