package app.account

import android.os.Looper
import app.vault.Mdbx1Vault
import app.vault.MdbxViewModel
import app.vault.VaultViewModel
import app.vault.localFile
import app.vault2.KdfPreset
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import archive.SessionStoreFactory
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
import state.SecurityManager

/** Steam accounts kept in an MDBX database: saved, read back, changed and removed through the engine's per-item calls. */
@RunWith(RobolectricTestRunner::class)
class MdbxSteamAccountsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun create(name: String, engine: StorageEngine): Long = runBlocking {
        val model = VaultViewModel(context)
        model.createLocalDatabase(name, "pw", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.MULTI, null, null, engine)
        repeat(2400) { shadowOf(Looper.getMainLooper()).idle(); if (model.status.value == MdbxViewModel.CreateStatus.Creating) Thread.sleep(25) }
        PasswordDatabase.getInstance(context).databaseDao().observeAll().first().single { it.name == name }.id
    }

    private fun accounts() = TotpGenerator(SessionStoreFactory.create(context, PasswordDatabase.getInstance(context), SecurityManager(context)))

    @Test
    fun accountsAreSavedReadChangedAndRemovedInAnMdbxDatabase() = runBlocking {
        val id = create("Tokens", StorageEngine.RUST_MDBX2)
        val accounts = accounts()

        val saved = accounts.save(id, "", Account(0, "7656", "ann", sharedSecret = "c2VjcmV0"))
        accounts.save(id, saved.entryId, saved.account.copy(displayName = "Ann"))
        assertEquals(listOf("Ann" to "c2VjcmV0"), accounts.getAccounts(id).map { it.account.displayName to it.account.sharedSecret })
        accounts.remove(id, saved.entryId)
        assertEquals(emptyList<SteamAccountRecord>(), accounts.getAccounts(id))
    }

    /** The database's stored engine routes its writes (RoutingRepository): a Kotlin-engine database keeps them in its MDBX-1 file. */
    @Test
    fun aKotlinEngineDatabaseKeepsItsAccountsInItsOwnFile() = runBlocking {
        val id = create("Kotlin tokens", StorageEngine.KOTLIN_MDBX1)
        val accounts = accounts()

        val saved = accounts.save(id, "", Account(0, "7657", "bob", sharedSecret = "Ym9i"))
        accounts.save(id, saved.entryId, saved.account.copy(displayName = "Bob"))
        assertEquals(listOf("Bob"), accounts.getAccounts(id).map { it.account.displayName })
        // The entry is a row of the database's own file, where its page reads it.
        val file = PasswordDatabase.getInstance(context).databaseDao().findVault(id)!!.localFile
        assertEquals(listOf("Bob"), Mdbx1Vault.entries(context, file).map { it.title })
        accounts.remove(id, saved.entryId)
        assertTrue(Mdbx1Vault.entries(context, file).isEmpty())
        // A database that is no longer registered is refused, not written to another engine's store.
        assertTrue(runCatching { accounts.save(id + 1000, "", saved.account) }.exceptionOrNull() is IllegalStateException)
    }
}
