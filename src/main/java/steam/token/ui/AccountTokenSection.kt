/*
 * Renders the account's token in a SteamIdentityInfoCard as a lazy-list item. Only account.token
 * is passed, and the list scope argument is not used.
 */
package steam.token.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.account.Account
import steamidentityui.SteamIdentityInfoCard

internal class AccountTokenSection(
    private val account: Account
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    private fun renderToken(lazyItemScope: LazyItemScope) {
        SteamIdentityInfoCard(account.token)
    }

    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderToken(p1)
    }
}
