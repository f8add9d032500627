/*
 * Reads a CSV export into imported entries and collects a warning for each record it skips.
 * parseFile pulls logical records through readRecord, which joins physical lines while a quoted
 * field is still open. It splits each record with parseLine, maps nine required columns and up to
 * five optional ones onto an entry, then retypes or drops the entry according to the filter. An
 * empty file returns an empty result with no warnings.
 */
package app.backup

import app.export.ImportedEntry
import app.vault2.VaultItemKind
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object CsvImporter {
    fun parseFile(file: File, role: VaultFilter): LegacyMonicaCsvParseResult {
        val items = mutableListOf<ImportedEntry>()
        val warnings = mutableListOf<String>()
        BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8)).use { reader ->
            var lineNo = 0
            var row: String? = readRecord(reader) ?: return LegacyMonicaCsvParseResult(emptyList(), emptyList())
            // The byte-order mark is stripped from the first record only, so a header that starts
            // with one still matches "ID".
            row = row?.removePrefix("\uFEFF")
            while (row != null) {
                // Counts logical records, not physical lines, so a record spanning quoted newlines
                // advances this once and warnings cite record numbers.
                lineNo += 1
                val cols = parseLine(row)
                // Only the first record may be a header row.
                if (lineNo == 1 && isHeaderRow(cols)) {
                    row = readRecord(reader)
                    continue
                }
                // A blank line parses to one empty field and is skipped here; columns after the
                // ninth are optional and read with getOrNull.
                if (cols.size < 9) {
                    warnings += "${file.name} 第${lineNo}行字段不足，已跳过"
                    row = readRecord(reader)
                    continue
                }
                // An unparseable id becomes 0 and unparseable timestamps become the current time;
                // favorite is true only for "true" in any letter case; a blank blob or uri becomes
                // null.
                val entry = ImportedEntry(
                    legacyId = cols[0].toLongOrNull() ?: 0L,
                    type = cols[1],
                    title = cols[2],
                    data = cols[3],
                    notes = cols[4],
                    favorite = cols[5].toBoolean(),
                    folder = cols[6],
                    createdAt = cols[7].toLongOrNull() ?: System.currentTimeMillis(),
                    updatedAt = cols[8].toLongOrNull() ?: System.currentTimeMillis(),
                    totpValidFromEpochMilli = cols.getOrNull(9)?.toLongOrNull(),
                    usageCount = cols.getOrNull(10)?.toLongOrNull(),
                    blobBase64 = cols.getOrNull(11)?.takeIf(String::isNotBlank),
                    originalCreatedAt = cols.getOrNull(12)?.toLongOrNull(),
                    uri = cols.getOrNull(13)?.takeIf { it.isNotBlank() }
                )
                // Each branch yields the entry to keep or null, and the trailing let adds only
                // non-null results; when detection fails, GENERIC_SECURE keeps the CSV type.
                when (role) {
                    VaultFilter.NOTES_ONLY -> entry.copy(type = "NOTE")
                    VaultFilter.TOTP_ONLY -> entry.copy(type = "TOTP")
                    VaultFilter.CARDS_DOCS_ONLY -> {
                        val kind = SecureItemKindDetector.detect(entry.type, entry.data, file.name)
                        if (kind == VaultItemKind.BANK_CARD || kind == VaultItemKind.DOCUMENT) entry.copy(type = kind!!.name) else {
                            warnings += "${file.name} 第${lineNo}行无法识别为卡片或证件，已跳过"
                            null
                        }
                    }
                    VaultFilter.GENERIC_SECURE -> {
                        val kind = SecureItemKindDetector.detect(entry.type, entry.data, file.name)
                        if (kind != null) entry.copy(type = kind.name) else entry
                    }
                }?.let(items::add)
                row = readRecord(reader)
            }
        }
        return LegacyMonicaCsvParseResult(items, warnings)
    }

    private fun isHeaderRow(cols: List<String>): Boolean = cols.size >= 4 &&
        cols[0].equals("ID", ignoreCase = true) &&
        cols[1].equals("Type", ignoreCase = true) &&
        cols[2].equals("Title", ignoreCase = true) &&
        cols[3].equals("Data", ignoreCase = true)

    /**
     * A doubled quote inside quotes is an escaped quote and is stepped over without toggling, so
     * `x,"a""b` returns true while `x,"a""b"` returns false.
     */
    private fun endsInsideQuotes(line: String): Boolean {
        var inQuotes = false
        var i = 0
        while (i < line.length) {
            val c = line[i]
            if (c == '"') {
                if (inQuotes && i + 1 < line.length && line[i + 1] == '"') {
                    i++
                } else {
                    inQuotes = !inQuotes
                }
            }
            i++
        }
        return inQuotes
    }

    /** 读取 CSV 逻辑记录：处理引号内换行，空行仍作为记录返回。 */
    private fun readRecord(reader: BufferedReader): String? {
        val first = reader.readLine() ?: return null
        val sb = StringBuilder(first)
        // The whole buffer is rescanned after each appended line; at end of input an unclosed
        // quote just ends the record with what was read.
        while (endsInsideQuotes(sb.toString())) {
            val next = reader.readLine() ?: break
            sb.append('\n').append(next)
        }
        return sb.toString()
    }

    /**
     * Splits on commas outside quotes, unescapes doubled quotes and trims each field, including
     * spaces that were inside quotes; `1,"a,b" ,""""` gives 1, a,b and a lone quote, and a
     * trailing comma adds an empty last field.
     */
    private fun parseLine(line: String): List<String> {
        val out = mutableListOf<String>()
        val sb = StringBuilder()
        var inQuotes = false
        var i = 0
        while (i < line.length) {
            val ch = line[i]
            if (ch == '"') {
                if (inQuotes && i + 1 < line.length && line[i + 1] == '"') {
                    sb.append('"')
                    i++
                } else {
                    inQuotes = !inQuotes
                }
            } else if (ch == ',' && !inQuotes) {
                out += sb.toString().trim()
                sb.clear()
            } else {
                sb.append(ch)
            }
            i++
        }
        out += sb.toString().trim()
        return out
    }
}
