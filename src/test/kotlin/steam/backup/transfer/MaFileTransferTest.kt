package steam.backup.transfer

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.answerPicker
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step

/**
 * The maFile transfer page (Settings → 数据管理 → 导入 / 导出令牌), taken as a user takes it: its buttons wait for the app
 * lock, so a tap on the export fails while the lock is off; with it on, the export writes the accounts' maFiles into
 * the document picked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaFileTransferTest {
    @Test
    fun theExportWaitsForTheAppLockThenWritesTheMaFiles() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            val steps = { list: List<String> -> list.forEach { step(activity, it, "maFile:lena_probe", steam) } }
            val page = listOf("tap:数据管理", "tap:导入 / 导出令牌")
            steps(importSteps(activity) + "tap:settings" + page)
            val refused = runCatching { steps(listOf("tap:导出 maFile")) }.exceptionOrNull()?.message.orEmpty()
            assertTrue(refused, refused.startsWith("'导出 maFile' is disabled"))
            steps(listOf("back", "back", "tap:主密码与应用锁", "tap:启用应用锁", "back") + page)
            step(activity, "tap:导出 maFile", "", steam) // the picker stays open for the folder below
            val folder = kotlin.io.path.createTempDirectory("export").toFile()
            answerPicker(activity, shadowOf(activity).nextStartedActivityForResult.intent, folder)
            raltatix.ru.monica.waitFor(activity) { runCatching { ZipFile(folder.listFiles()!!.single()).close() }.isSuccess } // written on IO
            val zip = folder.listFiles()!!.single()
            assertTrue(zip.name, zip.name.startsWith("steam_mafiles_"))
            assertEquals(listOf("lena_probe.maFile"), ZipFile(zip).use { file -> file.entries().toList().map { it.name } })
            // Exported over an older, longer archive, the file holds the new archive alone.
            val older = File.createTempFile("older", ".zip").apply {
                ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("old.maFile")); it.write(kotlin.random.Random(1).nextBytes(4096)) }
            }
            step(activity, "tap:导出 maFile", "", steam)
            answerPicker(activity, shadowOf(activity).nextStartedActivityForResult.intent, older)
            raltatix.ru.monica.waitFor(activity) { older.length() < 4096 } // written on IO
            assertEquals(listOf("lena_probe.maFile"), ZipFile(older).use { file -> file.entries().toList().map { it.name } })
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
        }
    }
}
