/*
 * Renders the account actions card as one lazy-list item. Invoking the object passes the stored
 * account, context, clipboard and copy callback unchanged to
 * SteamScreenHelpers.AccountActionsCard.
 */
package steam.token.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ClipboardManager
import app.account.Account

internal class AccountActionsSection(
    private val account: Account,
    private val context: Context,
    private val clipboard: ClipboardManager,
    private val onCopy: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    /**
     * The LazyItemScope argument is not used, so the card looks the same wherever it sits in the
     * list.
     */
    @Composable
    private fun renderActions(lazyItemScope: LazyItemScope) {
        SteamScreenHelpers.AccountActionsCard(account, context, clipboard, onCopy)
    }

    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderActions(p1)
    }
}
