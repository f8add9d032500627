package raltatix.ru.monica.mivera.sync

import raltatix.ru.monica.waitFor
import app.mdbx.clickInDialog
import app.mdbx.typeInDialog
import app.mdbx.typeInto
import app.mivera.crypto.MiveraCrypto
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.vault2.PasswordEntry
import app.vault2.SecureItem
import app.vault2.VaultItemKind
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.openPage
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startMivera
import state.SecurityManager
import syncengine.SyncTrigger
import totp.TotpItemData
import vaultdata.BitwardenRepository

/** Settings → 数据管理 → 登录云端保险库, then the vault's row: a sync pushes the local entries and pulls the items the server holds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MiveraSyncTest {
    private val email = "ann@example.org"
    private val started = startMivera(email)
    private val server = started.first
    private val accountKey = started.second

    @After
    fun stop() {
        server.stop()
        PasswordDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.run {
            listOf("password_entries", "secure_items", "mivera_vaults").forEach { execSQL("DELETE FROM $it") }
        }
    }

    private fun seal(text: String) = MiveraCrypto.encrypt(text, accountKey)

    private fun signIn(activity: MonicaSteamActivity, password: String) = toast(activity) {
        openPage(activity, "登录云端保险库")
        typeInDialog(activity, server.url)
        typeInDialog(activity, email, 1)
        typeInDialog(activity, password, 2)
        clickInDialog(activity, "确定")
    }

    @Test
    fun signInThenTheVaultsRowPushesTheLocalEntriesAndPullsTheServersItemsOfEachKind() {
        server.storeCipher(email, JSONObject().put("type", 1).put("name", seal("Server mail"))
            .put("login", JSONObject().put("username", seal("ann")).put("password", seal("s3cret"))))
        server.storeCipher(email, JSONObject().put("type", 3).put("name", seal("Bank card"))
            .put("card", JSONObject().put("number", seal("4111111111111111")).put("expMonth", seal("12")).put("expYear", seal("2030"))))
        server.storeCipher(email, JSONObject().put("type", 1).put("name", seal("Forum code"))
            .put("login", JSONObject().put("username", seal("ann")).put("totp", seal("JBSWY3DPEHPK3PXP"))))
        // An identity sealed with its own key, with fields that an entry doesn't hold.
        val idKey = MiveraCrypto.generateKey()
        val idSeal = { text: String -> MiveraCrypto.encrypt(text, idKey) }
        server.storeCipher(email, JSONObject().put("type", 4).put("name", idSeal("Ann ID")).put("key", MiveraCrypto.encryptBytes(idKey.toBytes(), accountKey))
            .put("identity", JSONObject().put("firstName", idSeal("Ann")).put("company", idSeal("Harbor Co")).put("city", idSeal("Lisbon")))
            .put("fields", JSONArray().put(JSONObject().put("name", idSeal("Badge")).put("value", idSeal("B-7")))))

        val activity = startActivity()
        listOf("settings", "数据管理").forEach { openPage(activity, it) }
        assertTrue(signIn(activity, "wrong").startsWith("登录失败"))
        assertEquals("已登录 $email", signIn(activity, "correct horse"))
        val database = PasswordDatabase.getInstance(activity)
        val vaultId = runBlocking { database.miveraVaultDao().getAllAccounts() }.single().id
        val security = SecurityManager(activity)
        val dao = database.passwordEntryDao()
        runBlocking {
            dao.insert(PasswordEntry(title = "Local forum", username = "ann", password = security.encryptData("hunter2"), miveraVaultId = vaultId))
            database.secureItemDao().insertItem(SecureItem(itemType = VaultItemKind.NOTE, title = "Door code", itemData = "{\"content\":\"1234\"}", miveraVaultId = vaultId))
        }
        val sync = { toast(activity) { openPage(activity, "同步云端保险库 $email") } }
        waitFor(activity) { "同步云端保险库 $email" in screenText(activity) } // the vault's row loads later

        assertEquals("$email：已上传 2 个条目，同步完成", sync())
        val keyOf = { cipher: JSONObject -> cipher.optString("key").takeIf { it.isNotEmpty() }?.let { MiveraCrypto.SymmetricCryptoKey(MiveraCrypto.decryptBytes(it, accountKey)) } ?: accountKey }
        val held = { server.ciphers(email).associateBy { MiveraCrypto.decrypt(it.getString("name"), keyOf(it)) } }
        assertEquals(setOf("Server mail", "Bank card", "Forum code", "Ann ID", "Local forum", "Door code"), held().keys)
        assertEquals("hunter2", MiveraCrypto.decrypt(held().getValue("Local forum").getJSONObject("login").getString("password"), accountKey))
        val entries = { (runBlocking { dao.getAll() } as List<*>).filterIsInstance<PasswordEntry>().associateBy { it.title } }
        assertEquals(setOf("Server mail", "Bank card", "Ann ID", "Local forum"), entries().keys)
        assertEquals("s3cret", security.decryptDataIfMonicaCiphertext(entries().getValue("Server mail").password))
        val card = entries().getValue("Bank card")
        assertEquals(3, card.miveraCipherType)
        assertEquals("4111111111111111" to "12/2030", security.decryptDataIfMonicaCiphertext(card.creditCardNumber) to card.creditCardExpiry)
        assertTrue(entries().values.all { it.miveraVaultId == vaultId && it.miveraCipherId != null })
        // The secure item comes back as itself; a login holding only a TOTP becomes a TOTP item.
        val items = runBlocking { database.secureItemDao().getAllItems() }.associateBy { it.title }
        assertEquals(mapOf("Door code" to VaultItemKind.NOTE, "Forum code" to VaultItemKind.TOTP), items.mapValues { it.value.itemType })
        assertEquals("JBSWY3DPEHPK3PXP", Json.decodeFromString(TotpItemData.serializer(), items.getValue("Forum code").itemData).secret)

        // An identity edited in 密码库 goes up as an identity on the next sync, with a new token once the old one has expired,
        // keeping every field it came with (its key, a first name and company, a custom field).
        openPage(activity, "密码库")
        typeInto(activity, "搜索", "Ann ID")
        waitFor(activity) { "编辑" in screenText(activity) }
        openPage(activity, "编辑")
        typeInDialog(activity, "Ann ID (edited)")
        clickInDialog(activity, "确定")
        waitFor(activity) { "Ann ID (edited)" in entries() }
        openPage(activity, "返回")
        database.openHelper.writableDatabase.execSQL("UPDATE mivera_vaults SET access_token_expires_at = 0")
        assertEquals("$email：已上传 1 个条目，同步完成", sync())
        val edited = held().getValue("Ann ID (edited)")
        val open = { text: String -> MiveraCrypto.decrypt(text, idKey) }
        val identity = edited.getJSONObject("identity")
        assertEquals(listOf(4, "Ann", "Harbor Co", "Lisbon", "B-7"), listOf(edited.getInt("type"), open(identity.getString("firstName")),
            open(identity.getString("company")), open(identity.getString("city")), open(edited.getJSONArray("fields").getJSONObject(0).getString("value"))))

        // A background sync right after waits; a server that lost every item is not merged.
        val background = runBlocking { BitwardenRepository(activity).performSync(vaultId, "mivera-$vaultId", SyncTrigger.PERIODIC) }
        assertTrue(background is BatchOutcome.DeferredOutcome)
        server.clear(email)
        assertTrue(sync().startsWith("$email：已阻止同步"))
        assertEquals(4, entries().size)
    }

    /** A server that reports Argon2id (kdf 1) gets a master key made with its memory and parallelism; the e-mail's case doesn't matter. */
    @Test
    fun anArgon2idAccountSignsIn() {
        val masterKey = MiveraCrypto.makeMasterKey("correct horse", "bo@example.org", 3, 1, 16, 2)
        server.register("bo@example.org", MiveraCrypto.hashMasterPassword(masterKey, "correct horse"), MiveraCrypto.encryptBytes(accountKey.toBytes(), MiveraCrypto.stretch(masterKey)), 3, 1, 16, 2)
        val activity = startActivity()
        runBlocking { BitwardenRepository(activity).login(server.url, "Bo@Example.org", "correct horse") }
        runBlocking { BitwardenRepository(activity).login(server.url, "bo@example.org", "correct horse") }
        assertEquals("bo@example.org", runBlocking { PasswordDatabase.getInstance(activity).miveraVaultDao().getAllAccounts() }.single().canonicalEmail)
    }

    /** The Wi-Fi switch keeps syncs off other networks; the snapshot switch records each item of a full sync. */
    @Test
    fun theSyncSwitchesHoldSyncsToWifiAndRecordSnapshots() {
        server.storeCipher(email, JSONObject().put("type", 2).put("name", seal("Server note")).put("secureNote", JSONObject().put("type", 0)))
        val activity = startActivity()
        listOf("settings", "数据管理").forEach { openPage(activity, it) }
        signIn(activity, "correct horse")
        val vaultId = runBlocking { PasswordDatabase.getInstance(activity).miveraVaultDao().getAllAccounts() }.single().id
        waitFor(activity) { "同步云端保险库 $email" in screenText(activity) }
        listOf("仅在 Wi-Fi 下同步云端保险库", "记录同步快照").forEach { openPage(activity, it) }
        val sync = { toast(activity) { openPage(activity, "同步云端保险库 $email") } }
        assertEquals("$email：同步失败：仅在 Wi-Fi 下同步，当前未连接 Wi-Fi", sync())
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        assertEquals("$email：已上传 0 个条目，同步完成", sync())
        assertEquals(listOf("${server.ciphers(email).single().getString("id")}.json"), File(activity.filesDir, "mivera_snapshots/$vaultId").list()!!.toList())
    }

    private fun toast(activity: MonicaSteamActivity, action: () -> Unit): String {
        ShadowToast.reset()
        action()
        waitFor(activity) { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }
}
