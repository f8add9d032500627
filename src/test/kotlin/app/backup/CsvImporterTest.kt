package app.backup

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class CsvImporterTest {
    @get:Rule val folder = TemporaryFolder()

    private val csv: File by lazy { folder.newFile("export.csv").apply {
        writeText(
            "\uFEFFID,Type,Title,Data,Notes,Favorite,Folder,CreatedAt,UpdatedAt\n" +
                "1,NOTE,\"Shopping, weekly\",\"milk\neggs\",\"say \"\"hi\"\"\",true,Home,100,200\n" +
                "2,PASSWORD,short\n" +
                "3,misc,Visa,4111 1111 1111 1111,,false,,x,300,,,,,\n",
        )
    } }

    @Test
    fun legacyExportRowsParseWithQuotesAndSkipShortRows() {
        val before = System.currentTimeMillis()
        val result = CsvImporter.parseFile(csv, VaultFilter.GENERIC_SECURE)
        assertEquals(listOf("NOTE", "BANK_CARD"), result.items.map { it.type })
        val note = result.items[0]
        assertEquals(listOf("Shopping, weekly", "milk\neggs", "say \"hi\"", "Home"), listOf(note.title, note.data, note.notes, note.folder))
        assertEquals(listOf(1L, 100L, 200L), listOf(note.legacyId, note.createdAt, note.updatedAt))
        assertTrue(note.favorite)
        assertTrue(result.items[1].createdAt >= before)
        assertEquals(listOf("export.csv 第3行字段不足，已跳过"), result.warnings)
    }

    @Test
    fun importRolesRetypeOrDropRows() {
        val cards = CsvImporter.parseFile(csv, VaultFilter.CARDS_DOCS_ONLY)
        assertEquals(listOf("Visa" to "BANK_CARD"), cards.items.map { it.title to it.type })
        assertEquals(2, cards.warnings.size)
        assertEquals(listOf("NOTE", "NOTE"), CsvImporter.parseFile(csv, VaultFilter.NOTES_ONLY).items.map { it.type })
    }
}
