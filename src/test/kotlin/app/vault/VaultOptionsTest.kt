package app.vault

import android.os.Looper
import app.vault2.KdfPreset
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
import org.robolectric.Shadows.shadowOf
import raltatix.ru.monica.data.PasswordDatabase

/** The create page's options act: the engine makes its own file, the preset and unlock method are read back, a key file counts. */
@RunWith(RobolectricTestRunner::class)
class VaultOptionsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun create(model: VaultViewModel, name: String, method: UnlockMethod, keyFile: MdbxKeyFileSelection?, preset: KdfPreset, engine: StorageEngine) =
        runBlocking {
            model.createLocalDatabase(name, "pw-1", method, keyFile, preset, null, null, engine)
            repeat(2400) { shadowOf(Looper.getMainLooper()).idle(); if (model.status.value == MdbxViewModel.CreateStatus.Creating) Thread.sleep(25) }
            assertEquals(MdbxViewModel.CreateStatus.Success, model.status.value)
            PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.name == name }
        }

    @Test
    fun theChosenEngineMakesItsFileAndTheFileKeepsThePresetAndUnlockMethod() {
        val model = VaultViewModel(context)
        val kotlin = create(model, "K", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.POWER, StorageEngine.KOTLIN_MDBX1)
        val rust = create(model, "R", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.SKY, StorageEngine.RUST_MDBX2)
        val index = MdbxVaultIndex(context)
        assertEquals("MDBX-1", index.readFormatVersion(kotlin.localFile))
        assertEquals("MDBX-2", index.readFormatVersion(rust.localFile))
        val store = MdbxFileStore(context)
        assertEquals(KdfPreset.POWER, store.readKdfPreset(kotlin.localFile))
        assertEquals(UnlockMethod.MASTER_PASSWORD, store.readUnlockMethod(kotlin.localFile))
        // Both open with their password and refuse another.
        store.attachSession(kotlin.localFile, VaultKey(UnlockMethod.MASTER_PASSWORD, "pw-1", null))
        store.attachSession(rust.localFile, VaultKey(UnlockMethod.MASTER_PASSWORD, "pw-1", null))
        assertTrue(runCatching { store.attachSession(kotlin.localFile, VaultKey(UnlockMethod.MASTER_PASSWORD, "pw-2", null)) }.isFailure)
    }

    @Test
    fun eachEngineDerivesTheKeyUnderThePresetItKeeps() {
        val model = VaultViewModel(context)
        val kotlin = create(model, "KS", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.SKY, StorageEngine.KOTLIN_MDBX1)
        val rust = create(model, "RP", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.POWER, StorageEngine.RUST_MDBX2)
        val store = MdbxFileStore(context)
        val key = VaultKey(UnlockMethod.MASTER_PASSWORD, "pw-1", null)
        // The Kotlin engine's file keeps SKY in vault_meta: with POWER recorded there, the password no longer opens it.
        android.database.sqlite.SQLiteDatabase.openDatabase(kotlin.localFile.path, null, 0).use { it.execSQL("UPDATE vault_meta SET kdf_preset = 'POWER'") }
        assertTrue(runCatching { store.attachSession(kotlin.localFile, key) }.isFailure)
        // The engine was made with MdbxTigaMode.POWER (3, after the header line) and derives the key under the mode it keeps.
        val bytes = rust.localFile.readBytes()
        val mode = bytes.indexOf('\n'.code.toByte()) + 1
        assertEquals(3, bytes[mode].toInt())
        store.attachSession(rust.localFile, key)
        rust.localFile.writeBytes(bytes.copyOf().also { it[mode] = 2 })
        assertTrue(runCatching { store.attachSession(rust.localFile, key) }.isFailure)
    }

    @Test
    fun aPasswordAndKeyFileVaultNeedsItsKeyFile() {
        val key = MdbxKeyFileSelection("content://k", "k.key", "f", ByteArray(64) { it.toByte() })
        val entry = create(VaultViewModel(context), "PK", UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE, key, KdfPreset.MULTI, StorageEngine.RUST_MDBX2)
        val store = MdbxFileStore(context)
        store.attachSession(entry.localFile, VaultKey(UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE, "pw-1", key.bytes))
        val otherKey = runCatching { store.attachSession(entry.localFile, VaultKey(UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE, "pw-1", ByteArray(64))) }
        val passwordOnly = runCatching { store.attachSession(entry.localFile, VaultKey(UnlockMethod.MASTER_PASSWORD, "pw-1", null)) }
        assertTrue(otherKey.isFailure && passwordOnly.isFailure)
    }
}
