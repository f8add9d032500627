/*
 * Fills a box with the TOTP code text for the account's token, sized to the parent through
 * matchParentSize, which is why it needs a BoxScope. The text is always marked as synced, whatever
 * syncState holds. It is enabled unless the vault entry is disabled.
 */
package steam.token.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.account.Account
import app.ui.totp.TotpCodeText
import app.vault2.DecryptedEntry

internal class TotpCodeCardContent(
    private val account: Account,
    private val entry: DecryptedEntry,
    private val syncState: MutableState<Boolean>
) : @Composable (BoxScope) -> Unit {

    @Composable
    private fun renderCard(boxScope: BoxScope) {
        TotpCodeText(
            code = account.token,
            isSynced = true,
            isEnabled = !entry.isDisabled,
            // Writes the toggled flag back into the shared state
            onLockToggle = { SteamScreenHelpers.setLocked(syncState, it) },
            modifier = with(boxScope) { Modifier.matchParentSize() }
        )
    }

    @Composable
    override fun invoke(p1: BoxScope) {
        renderCard(p1)
    }
}
