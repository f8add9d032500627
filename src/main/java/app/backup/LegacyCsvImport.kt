package app.backup

import android.content.Context
import android.net.Uri
import app.vault2.SecureItem
import app.vault2.VaultItemKind
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import raltatix.ru.monica.data.PasswordDatabase

/** The data-management page's CSV import: the rows of a legacy Monica export become secure items. */
object LegacyCsvImport {
    /** Reads [uri] with [CsvImporter] and adds its items; returns how many were added, and the warnings. */
    suspend fun import(context: Context, uri: Uri): Pair<Int, List<String>> = withContext(Dispatchers.IO) {
        // The parser reads a file and names it in its warnings, so the picked document is copied under its own name.
        val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/')?.substringAfterLast(':') ?: "import.csv")
        try {
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            val result = CsvImporter.parseFile(file, VaultFilter.GENERIC_SECURE)
            val dao = PasswordDatabase.getInstance(context).secureItemDao()
            val warnings = result.warnings.toMutableList()
            var added = 0
            for (entry in result.items) {
                val kind = VaultItemKind.entries.firstOrNull { it.name == entry.type }
                if (kind == null) {
                    warnings += "${file.name} ${entry.title}：无法识别的类型 ${entry.type}，已跳过"
                    continue
                }
                dao.insertItem(
                    SecureItem(
                        itemType = kind, title = entry.title, notes = entry.notes, isFavorite = entry.favorite,
                        createdAt = Date(entry.createdAt), updatedAt = Date(entry.updatedAt), itemData = entry.data,
                    ),
                )
                added++
            }
            added to warnings
        } finally {
            file.delete()
        }
    }
}
