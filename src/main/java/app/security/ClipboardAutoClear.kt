package app.security

import android.content.ClipboardManager
import android.content.Context
import app.backup.PasswordStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Clipboard auto-clear (Settings → Extensions): after a code or secret is copied, the clipboard is
 * cleared once the chosen delay has passed, unless something else was copied meanwhile.
 */
object ClipboardAutoClear {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun schedule(context: Context, text: String) {
        val appContext = context.applicationContext
        scope.launch {
            val settings = PasswordStore(appContext).observeSettings().first()
            if (!settings.autoClearClipboard) return@launch
            delay(settings.clipboardClearDelay * 1000L)
            val clipboard = appContext.getSystemService(ClipboardManager::class.java) ?: return@launch
            if (clipboard.primaryClip?.getItemAt(0)?.text?.toString() == text) clipboard.clearPrimaryClip()
        }
    }
}
