package steam.library

import android.os.Looper
import app.R
import app.account.Account
import app.account.TotpGenerator
import app.vault.MdbxViewModel
import app.vault.VaultViewModel
import app.vault2.KdfPreset
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import archive.SessionStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import state.SecurityManager

/**
 * The library's account sheet (its top bar's first action), from the start: where the accounts are kept and which one
 * the library shows. Alone in its class: an account source chosen stays with the app's session store for the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class LibraryAccountSheetTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun text(id: Int) = context.getString(id)

    @Test
    fun theSheetShowsTheAccountsOfTheDatabaseChosenAndTheLibraryTheAccountChosen() {
        // An MDBX database of this device, without Steam accounts at first.
        val vault = VaultViewModel(context)
        vault.createLocalDatabase("Tokens", "pw", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.MULTI, null, null, StorageEngine.KOTLIN_MDBX1)
        repeat(2400) { shadowOf(Looper.getMainLooper()).idle(); if (vault.status.value == MdbxViewModel.CreateStatus.Creating) Thread.sleep(25) }
        val database = PasswordDatabase.getInstance(context)
        val id = runBlocking { database.databaseDao().observeAll().first().single { it.name == "Tokens" }.id }
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:library", "tap:" + text(R.string.steam_library_action_first), "wait:Tokens", "tap:Tokens", "wait:" + text(R.string.sc_account_picker_sheet_empty)))
                .forEach { step(activity, it, "maFile:lena_probe", steam) }
            assertTrue(screenText(activity), screenText(activity).contains(text(R.string.sc_account_picker_sheet_empty)))
            // Mark's account, kept in the database now, is read when the database is chosen again; the library shows his.
            val mark = steam.state.account("mark_probe")
            runBlocking {
                TotpGenerator(SessionStoreFactory.create(context, database, SecurityManager(context)))
                    .save(id, "", Account(0, mark.steamId, mark.accountName, sharedSecret = mark.sharedSecret, accessToken = mark.accessToken))
            }
            listOf("tap:" + text(R.string.sc_account_db_local), "wait:Tokens", "tap:Tokens", "wait:mark_probe", "tap:mark_probe", "tap:" + text(R.string.moreOptions), "tap:" + text(R.string.refresh),
                "wait:mark_probe | " + text(R.string.steam_library_games) + " 2", "wait:Iron Orchard | 0 分钟")
                .forEach { step(activity, it, "", steam) }
            // His two games (Harbor Lights, Crystal Drift) and those Lena's family shares with him, which he hasn't played.
            val shown = screenText(activity)
            assertTrue(shown, shown.contains("mark_probe | " + text(R.string.steam_library_games) + " 2") && shown.contains("Iron Orchard | 0 分钟"))
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
        }
    }
}
