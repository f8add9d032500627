package app.vault

import android.os.Looper
import app.backup.PasswordStore
import app.vault2.DecryptedEntry
import app.vault2.ThemeMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The settings as a fresh store reads them back, once [done] holds for them. */
    private fun storedWhen(done: (DecryptedEntry) -> Boolean): DecryptedEntry {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val stored = runBlocking { PasswordStore(app).observeSettings().first() }
            if (done(stored)) return stored
            Thread.sleep(20)
        }
        fail("settings were not stored")
        throw AssertionError()
    }

    @Test
    fun changedSettingsAreStoredAndTheResetTurnsTheLockOff() {
        val viewModel = SettingsViewModel(PasswordStore(app))
        viewModel.updateAppLockEnabled(true)
        viewModel.updateAutoClearClipboard(true)
        viewModel.updateClipboardClearDelay(-3)
        viewModel.setThemeMode(ThemeMode.DARK)
        val stored = storedWhen { it.appLockEnabled && it.autoClearClipboard && it.themeMode == ThemeMode.DARK && it.clipboardClearDelay != 30 }
        assertEquals(0, stored.clipboardClearDelay)

        viewModel.resetSettings()
        assertEquals(ThemeMode.DARK, storedWhen { !it.appLockEnabled }.themeMode)
    }
}
