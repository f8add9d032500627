/*
 * Renders the account list card as a lazy-list item. It passes the account, the untyped item list
 * and both callbacks unchanged to SteamScreenHelpers.AccountListCard and ignores the LazyItemScope
 * argument.
 */
package steam.token.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.account.Account

internal class AccountListSection(
    private val account: Account,
    private val items: List<Any>,
    private val onCopy: () -> Unit,
    private val onItem: (Any?, Any?, Any?) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    private fun renderList(lazyItemScope: LazyItemScope) {
        SteamScreenHelpers.AccountListCard(account, items, onCopy, onItem)
    }

    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderList(p1)
    }
}
