/*
 * Builds the detail view of one secure item inside a lazy list. Each invocation reads the syncing
 * flag from the shared MutableState and optionally builds a TOTP card slot. It then hands
 * everything to SecureItemDetailContent, which calls back through copyCode when the user copies a
 * code. TotpCodeCardContent receives the same syncState, so that card and this item read and write
 * one flag.
 */
package steam.token.ui

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import app.R
import app.account.Account
import app.ui.components.SecureItemDetailContent
import app.vault2.DecryptedEntry
import app.vault2.SecureItem
import document.model.Document

internal class AccountDetailItem(
    private val showTotp: Boolean,
    private val secureItem: SecureItem,
    private val context: Context,
    private val clipboard: ClipboardManager,
    private val entry: DecryptedEntry,
    private val document: Document,
    private val syncState: MutableState<Boolean>,
    private val account: Account
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Labels the clip with a localized string resource before the code goes to the shared
     * clipboard helper.
     */
    private fun copyCode(context: Context, clipboard: ClipboardManager, code: String) {
        val string = context.getString(R.string.code_clip_label)
        SteamScreenHelpers.copyToClipboard(context, clipboard, string, code)
    }

    @Composable
    private fun renderItem(lazyItemScope: LazyItemScope) {
        val inSync = SteamScreenHelpers.isSyncing(syncState)
        // When showTotp is false the slot stays null, so no TOTP card is passed.
        val totp: (@Composable BoxScope.() -> Unit)? = if (showTotp) {
            TotpCodeCardContent(account, entry, syncState)
        } else {
            null
        }
        SecureItemDetailContent(
            item = secureItem,
            onCopyCode = { copyCode(context, clipboard, it) },
            livePreviewContent = AccountDetailIcon(account),
            authenticatorCode = entry,
            document = document,
            totpContent = totp,
            isSyncing = inSync
        )
    }

    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderItem(p1)
    }
}
