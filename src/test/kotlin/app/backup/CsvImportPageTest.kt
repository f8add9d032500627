package app.backup

import android.content.Intent
import app.vault2.SecureItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import raltatix.ru.monica.answerPicker
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.openPage
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.waitFor

/** Settings → 数据管理 → 导入 CSV: the picked legacy export's rows become secure items. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CsvImportPageTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun thePickedExportsRowsBecomeSecureItems() {
        val csv = folder.newFile("export.csv").apply {
            writeText("ID,Type,Title,Data,Notes,Favorite,Folder,CreatedAt,UpdatedAt\n1,NOTE,Shopping,milk,,true,,100,200\n2,misc,Odd,x,,false,,1,2\n3,NOTE,short\n")
        }
        val activity = startActivity()
        listOf("settings", "数据管理", "导入 CSV").forEach { openPage(activity, it) }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        answerPicker(activity, picker.intent, csv)
        val items = { runBlocking { PasswordDatabase.getInstance(activity).secureItemDao().getAllItems() } as List<*> }
        waitFor(activity) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(listOf("NOTE" to "Shopping"), items().map { (it as SecureItem).itemType.name to it.title })
        assertEquals("已导入 1 项，2 条警告", ShadowToast.getTextOfLatestToast().lines().first())
    }
}
