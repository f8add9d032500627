package app.account

import android.os.Looper
import app.vault.MdbxViewModel
import app.vault.VaultViewModel
import app.vault2.KdfPreset
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import archive.SessionStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import raltatix.ru.monica.data.PasswordDatabase
import state.SecurityManager

/** Steam accounts kept in an MDBX database (issue 17): saved, read back, changed and removed through the engine's per-item calls. */
@RunWith(RobolectricTestRunner::class)
class MdbxSteamAccountsTest {
    @Test
    fun accountsAreSavedReadChangedAndRemovedInAnMdbxDatabase() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val model = VaultViewModel(context)
        model.createLocalDatabase("Tokens", "pw", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.MULTI, null, null, StorageEngine.RUST_MDBX2)
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (model.status.value == MdbxViewModel.CreateStatus.Creating) Thread.sleep(25) }
        val db = PasswordDatabase.getInstance(context)
        val id = db.databaseDao().observeAll().first().single { it.name == "Tokens" }.id
        val accounts = TotpGenerator(SessionStoreFactory.create(context, db, SecurityManager(context)))

        val saved = accounts.save(id, "", Account(0, "7656", "ann", sharedSecret = "c2VjcmV0"))
        accounts.save(id, saved.entryId, saved.account.copy(displayName = "Ann"))
        assertEquals(listOf("Ann" to "c2VjcmV0"), accounts.getAccounts(id).map { it.account.displayName to it.account.sharedSecret })
        accounts.remove(id, saved.entryId)
        assertEquals(emptyList<SteamAccountRecord>(), accounts.getAccounts(id))
    }
}
