package importing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

/**
 * Reads and runs shares into a Steam chat: another app sends text (ACTION_SEND, text/plain) to a
 * friend, named by the share target's shortcut id or by [EXTRA_STEAM_ID].
 */
object BatchOutcome {
    /** The friend's 64-bit Steam id, for senders that don't go through a share shortcut. */
    const val EXTRA_STEAM_ID = "steam_id"

    /** The pending share of [intent], or null when it carries none. */
    fun fromIntent(intent: Intent?): ChatFailure? {
        if (intent?.action != Intent.ACTION_SEND) return null
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)?.takeIf { it.isNotBlank() } ?: return null
        val steamId = (intent.getStringExtra(Intent.EXTRA_SHORTCUT_ID) ?: intent.getStringExtra(EXTRA_STEAM_ID))
            ?.trim()
            ?.takeIf { it.length == 17 && it.all(Char::isDigit) }
            ?: return null
        return ChatFailure(steamId, text)
    }

    /**
     * Hands the shared text over to the chat: it is put on the clipboard, ready to paste into the
     * conversation that opens next. False when the clipboard can't take it.
     */
    suspend fun performImport(context: Context, event: ChatFailure): Boolean = runCatching {
        val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText(event.label, event.text))
        true
    }.getOrDefault(false)
}
