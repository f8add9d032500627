/*
 * Renders the secret card as a lazy-list item. It passes the account, the item list and the copy,
 * show and hide callbacks straight to SteamScreenHelpers.AccountSecretCard, where show and hide
 * each take two untyped arguments.
 */
package steam.token.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.account.Account

internal class AccountSecretSection(
    private val account: Account,
    private val items: List<Any>,
    private val onCopy: () -> Unit,
    private val onShow: (Any?, Any?) -> Unit,
    private val onHide: (Any?, Any?) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    private fun renderSection(lazyItemScope: LazyItemScope) {
        SteamScreenHelpers.AccountSecretCard(account, items, onCopy, onShow, onHide)
    }

    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderSection(p1)
    }
}
