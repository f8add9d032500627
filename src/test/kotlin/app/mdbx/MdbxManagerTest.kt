package app.mdbx

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.vault.Mdbx1Vault
import app.vault.VaultKey
import app.vault.VaultViewModel
import app.vault.localFile
import app.vault2.MdbxOpenMode
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.waitFor
import uniffi.mdbx_ffi.MdbxWriteCommand

/**
 * The MDBX manager pages, from the start: Settings → 数据管理 → MDBX 数据库管理 → 本地 →
 * a database shows its entries; its versions page makes and lists a snapshot, its commit page lists
 * the writes and opens one's changes, and its maintenance page reads the engine's health and runs its repair.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MdbxManagerTest {
    @Test
    fun aLocalDatabaseOpensOnItsPageAndItsManagerPagesRun() {
        val context = RuntimeEnvironment.getApplication()
        val creator = VaultViewModel(context)
        creator.createLocalDatabase("Work", "pw-1", UnlockMethod.MASTER_PASSWORD, null, MdbxOpenMode.entries.first(), null, null, StorageEngine.RUST_MDBX2)
        val entry = runBlocking {
            repeat(1200) { if (creator.status.value !is app.vault.MdbxViewModel.CreateStatus.Creating) return@repeat; Thread.sleep(50) }
            PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.name == "Work" }
        }
        // Two automatic snapshots whose time has come and one pinned until 2999; the page makes a third that is due.
        val pinned = uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-1", "test").use {
            it.executeWriteOperation("op-1", "import", listOf(
                MdbxWriteCommand.CreateProject("inbox", "Inbox"),
                MdbxWriteCommand.CreateEntry("e1", "inbox", "login", "Mail account", "{}")))
            listOf("2000-01-01T00:00:00Z", "2000-01-02T00:00:00Z", "2999-01-01T00:00:00Z").map { due -> it.createAutomaticSnapshot(due, device).snapshotId }.last()
        }
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理", "本地 MDBX 管理").forEach { openPage(activity, it) }
        waitFor(activity, "Work")
        openPage(activity, "Work")
        waitFor(activity, "Mail account")
        waitFor(activity, "条目 1")
        val page = screenText(activity)
        assertTrue(page, page.contains("Mail account") && page.contains("条目 1"))

        openPage(activity, "快照")
        openPage(activity, "创建快照")
        waitFor(activity, "已创建快照")
        val versions = screenText(activity)
        assertTrue(versions, versions.contains("已创建快照") && versions.contains("回滚到此快照"))

        activity.onBackPressedDispatcher.onBackPressed().also { settle(activity) }
        openPage(activity, "提交历史")
        waitFor(activity, "#1 新建")
        assertTrue(screenText(activity), screenText(activity).contains("#1 新建"))
        openPage(activity, "变更")
        waitFor(activity, "之后：{}")
        val commit = screenText(activity)
        assertTrue(commit, commit.contains("Mail account") && commit.contains("之后：{}"))

        activity.onBackPressedDispatcher.onBackPressed().also { settle(activity) }
        openPage(activity, "维护")
        waitFor(activity, "完整性 正常")
        val maintenance = screenText(activity)
        assertTrue(maintenance, maintenance.contains("完整性 正常") && maintenance.contains("可读取"))
        openPage(activity, "修复健康问题")
        waitFor(activity, "数据库状态没有需要写入的变化")
        listOf("压缩", "确认清理").forEach { openPage(activity, it) }
        waitFor(activity, "已清理")
        assertTrue(screenText(activity), screenText(activity).contains("已清理 3 个自动快照"))
        val left = uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-1", "test").use { it.listSnapshotSummaries(10u, null).items }
        assertEquals(listOf(pinned), left.map { it.snapshotId })
    }

    @Test
    fun anEntryWhoseProjectIsGoneIsRepairedFromTheMaintenancePage() {
        val entry = createDatabase("Mend", StorageEngine.RUST_MDBX2)
        uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-1", "test").use {
            it.executeWriteOperation("op-1", "import", listOf(MdbxWriteCommand.CreateProject("p", "P"), MdbxWriteCommand.CreateEntry("e", "p", "login", "Lost login", "{}")))
            it.executeWriteOperation("op-2", "tidy", listOf(MdbxWriteCommand.DeleteProject("p")))
        }
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理", "本地 MDBX 管理").forEach { openPage(activity, it) }
        scrollTo(activity, "Mend")
        listOf("Mend", "维护").forEach { openPage(activity, it) }
        waitFor(activity, "entry e refers to the deleted project p")
        assertTrue(screenText(activity), screenText(activity).contains("entry e refers to the deleted project p"))
        openPage(activity, "修复健康问题")
        waitFor(activity, "完整性 正常")
        waitFor(activity, "已安全处理 1 项异常，并创建处理前快照")
        assertTrue(screenText(activity), screenText(activity).contains("已安全处理 1 项异常，并创建处理前快照") && screenText(activity).contains("完整性 正常"))
        val restored = uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-1", "test").use { it.listEntries("p", null) }
        assertEquals(listOf("Lost login"), restored.map { it.title })
    }

    @Test
    fun aKotlinEngineDatabaseShowsWhatItsEngineHas() {
        val entry = createDatabase("Plain", StorageEngine.KOTLIN_MDBX1)
        android.database.sqlite.SQLiteDatabase.openDatabase(entry.localFile.path, null, 0).use { it.execSQL("DROP TABLE attachments") }
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理", "本地 MDBX 管理").forEach { openPage(activity, it) }
        scrollTo(activity, "Plain")
        listOf("Plain", "快照").forEach { openPage(activity, it) }
        waitFor(activity, "Kotlin MDBX1 数据库不记录快照和提交历史")
        assertTrue(screenText(activity), screenText(activity).contains("Kotlin MDBX1 数据库不记录快照和提交历史") && !screenText(activity).contains("创建快照"))
        activity.onBackPressedDispatcher.onBackPressed().also { settle(activity) }
        openPage(activity, "维护")
        waitFor(activity, "完整性 异常")
        assertTrue(screenText(activity), screenText(activity).contains("完整性 异常"))
        openPage(activity, "修复健康问题")
        waitFor(activity, "完整性 正常")
        waitFor(activity, "已处理 1 项异常")
        assertTrue(screenText(activity), screenText(activity).contains("已处理 1 项异常") && screenText(activity).contains("完整性 正常"))
    }

    private val device = uniffi.mdbx_ffi.MdbxDeviceContext(uniffi.mdbx_ffi.MdbxDeviceAssurance.STANDARD, false, false, false)

    /** A database made as the create page makes it, with the password pw-1. */
    private fun createDatabase(name: String, engine: StorageEngine): app.vault2.DatabaseEntry {
        val context = RuntimeEnvironment.getApplication()
        val creator = VaultViewModel(context)
        creator.createLocalDatabase(name, "pw-1", UnlockMethod.MASTER_PASSWORD, null, MdbxOpenMode.MULTI, null, null, engine)
        return runBlocking {
            repeat(1200) { if (creator.status.value !is app.vault.MdbxViewModel.CreateStatus.Creating) return@repeat; Thread.sleep(50) }
            PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.name == name }
        }
    }

    @Test
    fun aKotlinEngineDatabaseConvertsToMdbx2FromItsPage() {
        val context = RuntimeEnvironment.getApplication()
        val creator = VaultViewModel(context)
        creator.createLocalDatabase("Old", "pw-1", UnlockMethod.MASTER_PASSWORD, null, MdbxOpenMode.MULTI, null, null, StorageEngine.KOTLIN_MDBX1)
        val entry = runBlocking {
            repeat(1200) { if (creator.status.value !is app.vault.MdbxViewModel.CreateStatus.Creating) return@repeat; Thread.sleep(50) }
            PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.name == "Old" }
        }
        android.database.sqlite.SQLiteDatabase.openDatabase(entry.localFile.path, null, 0).use { db ->
            db.execSQL("INSERT INTO projects (id, title) VALUES ('p1', 'Inbox')")
            db.execSQL("INSERT INTO entries (id, project_id, entry_type, title, payload) VALUES ('e1', 'p1', 'login', 'Forum', ?)",
                arrayOf("{\"username\":\"ann\",\"password\":\"x\"}".toByteArray()))
            db.execSQL("INSERT INTO attachments (id, entry_id, file_name, content, size_bytes) VALUES ('a1', 'e1', 'recovery.txt', ?, 5)", arrayOf("codes".toByteArray()))
        }
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理", "本地 MDBX 管理").forEach { openPage(activity, it) }
        waitFor(activity, "Old")
        openPage(activity, "Old")
        waitFor(activity, "Forum")
        assertTrue(screenText(activity), screenText(activity).contains("Forum"))
        openPage(activity, "转换为 MDBX2")
        waitFor(activity, "已转换为 Old (MDBX2)")
        activity.onBackPressedDispatcher.onBackPressed().also { settle(activity) }
        waitFor(activity, "Old (MDBX2)")
        openPage(activity, "Old (MDBX2)")
        waitFor(activity, "Forum")
        val converted = screenText(activity)
        assertTrue(converted, converted.contains("RUST_MDBX2") && converted.contains("Forum"))
    }

    @Test
    fun aDatabaseFilePickedOnTheDeviceJoinsTheLocalDatabases() {
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "Picked.mdbx")
        uniffi.mdbx_ffi.createVault(file.path, "pw-9", "other-phone").use {
            it.executeWriteOperation("op-1", "import", listOf(MdbxWriteCommand.CreateProject("p", "P"), MdbxWriteCommand.CreateEntry("e", "p", "login", "Bank", "{}")))
        }
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理", "本地 MDBX 管理", "打开新数据库", "打开").forEach { openPage(activity, it) }
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        settle(activity)
        typeInto(activity, "名称", "Picked")
        typeInto(activity, "密码", "wrong")
        openPage(activity, "导入")
        waitFor(activity, "导入失败：密码错误")
        typeInto(activity, "密码", "pw-9")
        openPage(activity, "导入")
        waitFor(activity, "已导入")
        // Leaving the open page returns to 数据管理, where it was opened from; the hub lists the imported file.
        activity.onBackPressedDispatcher.onBackPressed().also { settle(activity) }
        listOf("MDBX 数据库管理", "本地 MDBX 管理").forEach { openPage(activity, it) }
        scrollTo(activity, "Picked")
        openPage(activity, "Picked")
        waitFor(activity, "Bank")
        assertTrue(screenText(activity), screenText(activity).contains("Bank"))
    }

    /** A Kotlin-engine (MDBX-1) file with a password and a key file opens from the device page: a wrong key file is refused, the right one registers a row that opens. */
    @Test
    fun aKotlinEngineFileWithAKeyFileOpensFromTheDevicePage() {
        val context = RuntimeEnvironment.getApplication()
        val key = java.io.File(context.cacheDir, "vault.key").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val otherKey = java.io.File(context.cacheDir, "other.key").apply { writeBytes(ByteArray(64)) }
        val file = java.io.File(context.cacheDir, "Keyed.mdbx")
        val method = UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE
        Mdbx1Vault.create(context, file, VaultKey(method, "pw-7", key.readBytes()).secret(), method, MdbxOpenMode.MULTI)
        android.database.sqlite.SQLiteDatabase.openDatabase(file.path, null, 0).use { db ->
            db.execSQL("INSERT INTO projects (id, title) VALUES ('p1', 'Inbox')")
            db.execSQL("INSERT INTO entries (id, project_id, entry_type, title, payload) VALUES ('e1', 'p1', 'login', 'Forum', ?)", arrayOf("{}".toByteArray()))
        }
        val activity = startActivity()
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        fun pick(picked: java.io.File) {
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picked)))
            settle(activity)
        }
        listOf("settings", "数据管理", "MDBX 数据库管理", "本地 MDBX 管理", "打开新数据库", "打开").forEach { openPage(activity, it) }
        pick(file)
        typeInto(activity, "密码", "pw-7")
        // A key file generated over an older, longer file is the whole file afterwards.
        val generated = java.io.File(context.cacheDir, "generated.key").apply { writeBytes(ByteArray(200) { 7 }) }
        listOf("主密码 + 密钥文件", "生成").forEach { openPage(activity, it) }
        pick(generated)
        waitFor(activity) { generated.length() == 64L } // written on IO
        assertEquals(64L, generated.length())
        openPage(activity, "选择")
        pick(otherKey)
        openPage(activity, "导入")
        waitFor(activity, "导入失败：密码错误")
        openPage(activity, "选择")
        pick(key)
        openPage(activity, "导入")
        waitFor(activity, "已导入")
        activity.onBackPressedDispatcher.onBackPressed().also { settle(activity) }
        listOf("MDBX 数据库管理", "本地 MDBX 管理").forEach { openPage(activity, it) }
        scrollTo(activity, "Keyed")
        openPage(activity, "Keyed")
        waitFor(activity, "Forum")
        assertTrue(screenText(activity), screenText(activity).contains("Forum"))
    }

    @Test
    fun aSyncConflictIsResolvedFromTheConflictPage() {
        val context = RuntimeEnvironment.getApplication()
        val creator = VaultViewModel(context)
        creator.createLocalDatabase("Shared", "pw-1", UnlockMethod.MASTER_PASSWORD, null, MdbxOpenMode.MULTI, null, null, StorageEngine.RUST_MDBX2)
        val entry = runBlocking {
            repeat(1200) { if (creator.status.value !is app.vault.MdbxViewModel.CreateStatus.Creating) return@repeat; Thread.sleep(50) }
            PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.name == "Shared" }
        }
        // A second device edits the same entry from a bootstrap copy; its segment comes back as a conflict.
        val other = java.io.File(context.cacheDir, "other.mdbx")
        val segment = java.io.File(context.cacheDir, "other.segment")
        uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-1", "phone").use { mine ->
            mine.executeWriteOperation("op-1", "import", listOf(MdbxWriteCommand.CreateProject("p", "P"), MdbxWriteCommand.CreateEntry("e", "p", "login", "Shared login", "{}")))
            val base = mine.createIncrementalSyncBootstrap(other.path).checkpoint
            mine.executeWriteOperation("op-2", "edit", listOf(MdbxWriteCommand.UpdateEntry("e", "p", "login", "Phone title", "{}")))
            uniffi.mdbx_ffi.openVault(other.path, "pw-1", "tablet").use { theirs ->
                theirs.executeWriteOperation("op-3", "edit", listOf(MdbxWriteCommand.UpdateEntry("e", "p", "login", "Tablet title", "{}")))
                theirs.exportIncrementalSyncSegment(segment.path, base, null, 100u)
            }
            assertEquals(1uL, mine.applyIncrementalSyncSegment(segment.path, base, null).conflictCount.toULong())
        }
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理", "本地 MDBX 管理").forEach { openPage(activity, it) }
        scrollTo(activity, "Shared")
        openPage(activity, "Shared")
        waitFor(activity, "冲突 (1)")
        openPage(activity, "冲突 (1)")
        waitFor(activity, "采用远程")
        openPage(activity, "采用远程")
        waitFor(activity, "已解决冲突")
        assertTrue(screenText(activity), screenText(activity).contains("已解决冲突") && screenText(activity).contains("没有未解决的冲突"))
        activity.onBackPressedDispatcher.onBackPressed().also { settle(activity) }
        waitFor(activity, "Tablet title")
        waitFor(activity, "冲突 (0)")
        assertTrue(screenText(activity), screenText(activity).contains("Tablet title") && screenText(activity).contains("冲突 (0)"))
    }
    @Test
    fun aCommitIsRevertedAndCherryPickedAndASnapshotRestored() {
        val context = RuntimeEnvironment.getApplication()
        val creator = VaultViewModel(context)
        creator.createLocalDatabase("Hist", "pw-1", UnlockMethod.MASTER_PASSWORD, null, MdbxOpenMode.MULTI, null, null, StorageEngine.RUST_MDBX2)
        val entry = runBlocking {
            repeat(1200) { if (creator.status.value !is app.vault.MdbxViewModel.CreateStatus.Creating) return@repeat; Thread.sleep(50) }
            PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.name == "Hist" }
        }
        uniffi.mdbx_ffi.openVault(entry.localFile.path, "pw-1", "phone").use {
            it.executeWriteOperation("op-1", "import", listOf(MdbxWriteCommand.CreateProject("p", "P"), MdbxWriteCommand.CreateEntry("e", "p", "login", "Second title", "{}")))
            it.createAutomaticSnapshot("2000-01-01T00:00:00Z", uniffi.mdbx_ffi.MdbxDeviceContext(uniffi.mdbx_ffi.MdbxDeviceAssurance.STANDARD, false, false, false))
            it.executeWriteOperation("op-2", "edit", listOf(MdbxWriteCommand.UpdateEntry("e", "p", "login", "Third title", "{}")))
        }
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理", "本地 MDBX 管理").forEach { openPage(activity, it) }
        scrollTo(activity, "Hist") // the earlier tests' databases stand above it
        listOf("Hist", "提交历史").forEach { openPage(activity, it) }
        waitFor(activity, "撤销")
        openPage(activity, "撤销")
        waitFor(activity, "已撤销 1 项更改")
        // The newest commit is now the revert; the edit it undid is the second, and cherry-picking it writes it again.
        tapNth(activity, "Cherry-pick", 1)
        waitFor(activity, "已应用 1 项更改")
        activity.onBackPressedDispatcher.onBackPressed().also { settle(activity) }
        waitFor(activity, "Third title")
        assertTrue(screenText(activity), screenText(activity).contains("Third title"))
        listOf("快照", "回滚到此快照", "确认回滚").forEach { openPage(activity, it) }
        waitFor(activity, "已回滚")
        listOf("删除快照", "删除").forEach { openPage(activity, it) }
        waitFor(activity, "已删除快照")
        assertTrue(screenText(activity), screenText(activity).contains("已删除快照") && screenText(activity).contains("还没有保存的快照"))
        activity.onBackPressedDispatcher.onBackPressed().also { settle(activity) }
        waitFor(activity, "Second title")
        assertTrue(screenText(activity), screenText(activity).contains("Second title") && !screenText(activity).contains("Third title"))
    }
    @Test
    fun aDatabaseWhoseFileIsGoneLeavesTheHub() {
        val context = RuntimeEnvironment.getApplication()
        val creator = VaultViewModel(context)
        creator.createLocalDatabase("Gone", "pw-1", UnlockMethod.MASTER_PASSWORD, null, MdbxOpenMode.MULTI, null, null, StorageEngine.RUST_MDBX2)
        val dao = PasswordDatabase.getInstance(context).databaseDao()
        val entry = runBlocking {
            repeat(1200) { if (creator.status.value !is app.vault.MdbxViewModel.CreateStatus.Creating) return@repeat; Thread.sleep(50) }
            dao.observeAll().first().single { it.name == "Gone" }
        }
        assertTrue(entry.localFile.delete())
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理").forEach { openPage(activity, it) }
        repeat(20) { if (runBlocking { dao.findVault(entry.id) } != null) settle(activity) }
        assertTrue(runBlocking { dao.findVault(entry.id) } == null)
    }

    /** Work a page started goes on after the page is left: an import ends and says so; a repaired database's page lists what it holds. */
    @Test
    fun anImportLeftAtOnceEndsAndARepairedDatabaseListsItsEntries() {
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "Left.mdbx")
        uniffi.mdbx_ffi.createVault(file.path, "pw-9", "other-phone").use {
            it.executeWriteOperation("op-1", "import", listOf(MdbxWriteCommand.CreateProject("p", "P"), MdbxWriteCommand.CreateEntry("e", "p", "login", "Lost login", "{}")))
            it.executeWriteOperation("op-2", "tidy", listOf(MdbxWriteCommand.DeleteProject("p")))
        }
        val activity = startActivity()
        listOf("settings", "数据管理", "MDBX 数据库管理", "本地 MDBX 管理", "打开新数据库", "打开").forEach { openPage(activity, it) }
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        settle(activity)
        typeInto(activity, "名称", "Left")
        typeInto(activity, "密码", "pw-9")
        org.robolectric.shadows.ShadowToast.reset()
        nodesOf(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "导入" } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(50) { if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null) settle(activity) }
        assertEquals("已导入", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        listOf("MDBX 数据库管理", "本地 MDBX 管理").forEach { openPage(activity, it) }
        scrollTo(activity, "Left")
        listOf("Left", "维护", "修复健康问题").forEach { openPage(activity, it) }
        repeat(20) { if (!screenText(activity).contains("完整性 正常")) settle(activity) }
        activity.onBackPressedDispatcher.onBackPressed().also { settle(activity) }
        waitFor(activity, "Lost login")
        assertTrue(screenText(activity), screenText(activity).contains("Lost login"))
    }
}

/** Scrolls the page's list down until [text] shows. */
private fun scrollTo(activity: raltatix.ru.monica.MonicaSteamActivity, text: String) {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    repeat(10) {
        if (screenText(activity).contains(text)) return
        val list = all(findRoot(activity.window.decorView).semanticsOwner.rootSemanticsNode).last { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        activity.runOnUiThread { list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
        settle(activity)
    }
}

/** Taps the [n]th (from 0) clickable that shows [text]. */
private fun tapNth(activity: raltatix.ru.monica.MonicaSteamActivity, text: String, n: Int) {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    val node = all(findRoot(activity.window.decorView).semanticsOwner.rootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .filter { c -> all(c).any { d -> d.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }[n]
    activity.runOnUiThread { node.config[SemanticsActions.OnClick].action!!.invoke() }
    settle(activity)
}

/** Types [text] into the text field labelled [label]. */
internal fun typeInto(activity: raltatix.ru.monica.MonicaSteamActivity, label: String, text: String) {
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    val root = activity.window.decorView.let { findRoot(it) }
    val field = all(root.semanticsOwner.unmergedRootSemanticsNode).first { n ->
        n.config.getOrNull(SemanticsActions.SetText) != null && all(n).any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
    }
    activity.runOnUiThread { field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
    settle(activity)
}

private fun findRoot(view: android.view.View): ViewRootForTest =
    view as? ViewRootForTest ?: (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf { i ->
        runCatching { findRoot(view.getChildAt(i)) }.getOrNull()
    }
