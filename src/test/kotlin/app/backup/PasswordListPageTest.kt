package app.backup

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.vault.VaultFilter
import app.vault.settingsRepository
import app.vault2.PasswordEntry
import app.vault3.MigrationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.waitFor
import state.SecurityManager

/** Settings → 数据管理 → 密码库: the vault's entries, searched, filtered by category, and an entry's secret from its source. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordListPageTest {
    @Test
    fun theListSearchesAndShowsAnEntrysSecret() {
        val context = RuntimeEnvironment.getApplication()
        val repo = MigrationRepository(PasswordDatabase.getInstance(context).passwordEntryDao())
        runBlocking {
            repo.migrateEntry(PasswordEntry(title = "Forum", username = "ann", password = SecurityManager(context).encrypt("f0rum-pw")))
            repo.migrateEntry(PasswordEntry(title = "Bank", username = "ann", password = SecurityManager(context).encrypt("pin")))
        }
        val activity = startActivity()
        listOf("settings", "数据管理", "密码库").forEach { openPage(activity, it) }
        waitFor(activity) { screenText(activity).contains("Bank") }
        assertTrue(screenText(activity), screenText(activity).contains("Bank"))

        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        val field = { all(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode).first { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("For"))
        waitFor(activity) { !screenText(activity).contains("Bank") }
        assertFalse(screenText(activity), screenText(activity).contains("Bank"))
        // The page left and opened again: its field shows the search that still narrows the list.
        listOf("返回", "密码库").forEach { openPage(activity, it) }
        waitFor(activity) { screenText(activity).contains("Forum") }
        assertEquals("For", field().config[SemanticsProperties.EditableText].text)
        assertFalse(screenText(activity), screenText(activity).contains("Bank"))

        openPage(activity, "Forum")
        waitFor(activity) { screenText(activity).contains("f0rum-pw") }
        assertTrue(screenText(activity), screenText(activity).contains("f0rum-pw"))
    }

    /** The category chip's menu sets the view model's filter, kept as the last filter; a kept cloud-vault filter with no cloud entries falls back to all. */
    @Test
    fun theCategoryChipFiltersTheListAndTheNextStartRestoresTheFilter() {
        val context = RuntimeEnvironment.getApplication()
        val repo = MigrationRepository(PasswordDatabase.getInstance(context).passwordEntryDao())
        runBlocking {
            repo.migrateEntry(PasswordEntry(title = "Mail", username = "ann"))
            repo.migrateEntry(PasswordEntry(title = "Visa", creditCardNumber = SecurityManager(context).encrypt("4111111111111111"), isFavorite = true))
            context.settingsRepository.setLastCategoryFilter(VaultFilter.MiveraVault)
        }
        val stored = { runBlocking { context.settingsRepository.settings().first().lastCategoryFilter } }
        fun open(): String {
            val activity = startActivity()
            listOf("settings", "数据管理", "密码库").forEach { openPage(activity, it) }
            waitFor(activity) { screenText(activity).contains("Visa") }
            return screenText(activity)
        }
        val listed = { text: String -> listOf("Mail", "Visa").filter { it in text } }
        assertEquals(listOf("Mail", "Visa"), listed(open()))
        assertEquals("all", stored())

        val activity = startActivity()
        listOf("settings", "数据管理", "密码库", "全部", "银行卡").forEach { openPage(activity, it) }
        waitFor(activity) { screenText(activity).contains("Visa") }
        assertEquals(listOf("Visa"), listed(screenText(activity)))
        listOf("银行卡", "登录").forEach { openPage(activity, it) }
        waitFor(activity) { screenText(activity).contains("Mail") }
        assertEquals(listOf("Mail"), listed(screenText(activity)))
        listOf("登录", "收藏").forEach { openPage(activity, it) }
        waitFor(activity) { screenText(activity).contains("Visa") }
        assertEquals(listOf("Visa"), listed(screenText(activity)))
        assertEquals("favorites", stored())
        assertEquals(listOf("Visa"), listed(open()))
    }

    @After
    fun clear() = runBlocking {
        PasswordDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.execSQL("DELETE FROM password_entries")
        RuntimeEnvironment.getApplication().settingsRepository.setLastCategoryFilter(VaultFilter.AllItems)
    }
}
