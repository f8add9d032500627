/*
 * Result of a CSV import: the parsed entries plus warnings for skipped records.
 */
package app.backup

import app.export.ImportedEntry

data class LegacyMonicaCsvParseResult(
    val items: List<ImportedEntry>,
    val warnings: List<String>
)
