package app.security

import android.content.ClipboardManager
import android.os.Looper
import app.account.Account
import app.backup.PasswordStore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import steam.viewmodel.SteamSessionViewModel

/** Settings → Extensions: a copied Steam Guard code leaves the clipboard after the chosen delay. */
@RunWith(RobolectricTestRunner::class)
class ClipboardAutoClearTest {
    @Test
    fun aCopiedCodeIsClearedAfterTheChosenDelay() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { PasswordStore(app).run { setOptionK(true); setIntOptionM(10) } }
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        SteamSessionViewModel(app).copyCode(Account(1, "76561197960287930", "probe", sharedSecret = "AAAAAAAAAAAAAAAAAAAAAAAAAAA="))
        val code = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertEquals(5, code.length)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } // the settings are read
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertTrue(clipboard.hasPrimaryClip())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(clipboard.hasPrimaryClip())
    }
}
