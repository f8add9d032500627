/*
 * Turns raw KeePass string fields into custom field data and detects recycle-bin group paths.
 * filterFields keeps a field only when its trimmed key and its value are non-blank and the key is
 * not reserved, then numbers the kept fields in order.
 */
package app.backup

import keepass.ReservedFieldNames
import java.util.Locale

object FieldUtils {
    /**
     * sortOrder counts only kept fields, e.g. keys [a, blank, b] give a=0, b=1.
     */
    fun filterFields(fields: List<KeePassRawStringField>): List<KeePassCustomFieldData> {
        return fields.asSequence()
            .filter(::isUsableField)
            .mapIndexed(::toFieldEntry)
            .toList()
    }

    fun containsRecycleBin(s: String?): Boolean {
        val recycleWords = setOf("recyclebin", "trash", "\u56de\u6536\u7ad9")
        // Null becomes empty; each '/'-separated segment is lowercased and stripped of spaces, so
        // "Backup/Recycle Bin" matches but "RecycleBinOld" does not.
        return s.orEmpty().split('/').any { value: String ->
            recycleWords.contains(value.lowercase(Locale.ROOT).replace(" ", ""))
        }
    }

    private fun isUsableField(field: KeePassRawStringField): Boolean {
        val key = field.key.trim()
        return !key.isBlank() &&
            !field.value.isBlank() &&
            !isBlankOrIgnored(key)
    }

    private fun toFieldEntry(index: Int, field: KeePassRawStringField): KeePassCustomFieldData {
        return KeePassCustomFieldData(
            title = field.key.trim(),
            value = field.value,
            isProtected = field.isProtected,
            sortOrder = index
        )
    }

    private fun isBlankOrIgnored(json: String): Boolean {
        val trimmed = json.trim()
        if (trimmed.isBlank()) return true
        return ReservedFieldNames.isReserved(trimmed)
    }
}
