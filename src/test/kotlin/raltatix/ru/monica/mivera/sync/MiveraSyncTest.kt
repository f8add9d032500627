package raltatix.ru.monica.mivera.sync

import app.backup.waitFor
import app.mdbx.clickInDialog
import app.mdbx.typeInDialog
import app.mivera.crypto.MiveraCrypto
import app.vault2.PasswordEntry
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.openPage
import raltatix.ru.monica.startActivity
import state.SecurityManager
import stubs.mivera.MiveraStandIn
import syncengine.SyncTrigger
import vaultdata.BitwardenRepository

/** Settings → 数据管理 → 登录云端保险库, then the vault's row: a sync pushes a local entry and pulls the item the server holds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MiveraSyncTest {
    private val server = MiveraStandIn().start()

    @After
    fun stop() {
        server.stop()
        PasswordDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.run {
            listOf("password_entries", "mivera_vaults").forEach { execSQL("DELETE FROM $it") }
        }
    }

    @Test
    fun signInThenTheVaultsRowPushesTheLocalEntryAndPullsTheServersItem() {
        val email = "ann@example.org"
        // The account as a client registers it: the password's hash, and its key sealed under the master key.
        val masterKey = MiveraCrypto.makeMasterKey("correct horse", email, 5000)
        val accountKey = MiveraCrypto.generateKey()
        server.register(email, MiveraCrypto.hashMasterPassword(masterKey, "correct horse"), MiveraCrypto.encryptBytes(accountKey.toBytes(), MiveraCrypto.stretch(masterKey)), 5000)
        fun seal(text: String) = MiveraCrypto.encrypt(text, accountKey)
        server.storeCipher(email, JSONObject().put("type", 1).put("name", seal("Server mail"))
            .put("login", JSONObject().put("username", seal("ann")).put("password", seal("s3cret"))))

        val activity = startActivity()
        listOf("settings", "数据管理").forEach { openPage(activity, it) }
        fun signIn(password: String) = toast(activity) {
            openPage(activity, "登录云端保险库")
            typeInDialog(activity, server.url)
            typeInDialog(activity, email, 1)
            typeInDialog(activity, password, 2)
            clickInDialog(activity, "确定")
        }
        assertTrue(signIn("wrong").startsWith("登录失败"))
        assertEquals("已登录 $email", signIn("correct horse"))
        val database = PasswordDatabase.getInstance(activity)
        val vaultId = runBlocking { database.miveraVaultDao().getAllAccounts() }.single().id
        val security = SecurityManager(activity)
        val dao = database.passwordEntryDao()
        runBlocking { dao.insert(PasswordEntry(title = "Local forum", username = "ann", password = security.encryptData("hunter2"), miveraVaultId = vaultId)) }
        val sync = { toast(activity) { openPage(activity, "同步云端保险库 $email") } }

        assertEquals("$email：已上传 1 个条目，同步完成", sync())
        val held = server.ciphers(email).associate { MiveraCrypto.decrypt(it.getString("name"), accountKey) to it.getJSONObject("login") }
        assertEquals(setOf("Server mail", "Local forum"), held.keys)
        assertEquals("hunter2", MiveraCrypto.decrypt(held.getValue("Local forum").getString("password"), accountKey))
        val entries = { (runBlocking { dao.getAll() } as List<*>).filterIsInstance<PasswordEntry>().associateBy { it.title } }
        assertEquals(setOf("Server mail", "Local forum"), entries().keys)
        assertEquals("s3cret", security.decryptDataIfMonicaCiphertext(entries().getValue("Server mail").password))
        assertTrue(entries().values.all { it.miveraVaultId == vaultId && it.miveraCipherId != null })

        // An edited entry goes up on the next sync, with a new token once the old one has expired.
        runBlocking { dao.update(entries().getValue("Server mail").copy(title = "Server mail (edited)", miveraLocalModified = true)) }
        database.openHelper.writableDatabase.execSQL("UPDATE mivera_vaults SET access_token_expires_at = 0")
        assertEquals("$email：已上传 1 个条目，同步完成", sync())
        assertEquals(setOf("Server mail (edited)", "Local forum"), server.ciphers(email).map { MiveraCrypto.decrypt(it.getString("name"), accountKey) }.toSet())

        // A background sync right after waits; a server that lost every item is not merged.
        val background = runBlocking { BitwardenRepository(activity).performSync(vaultId, "mivera-$vaultId", SyncTrigger.PERIODIC) }
        assertTrue(background is BatchOutcome.DeferredOutcome)
        server.clear(email)
        assertTrue(sync().startsWith("$email：已阻止同步"))
        assertEquals(2, entries().size)
    }

    private fun toast(activity: MonicaSteamActivity, action: () -> Unit): String {
        ShadowToast.reset()
        action()
        waitFor(activity) { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }
}
