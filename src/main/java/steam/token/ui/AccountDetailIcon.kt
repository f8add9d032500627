/*
 * Draws the account's Steam avatar at a fixed 40 dp size. AccountDetailItem passes it as the live
 * preview slot.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.account.Account
import steam.ui.SteamAvatar

internal class AccountDetailIcon(
    private val account: Account
) : @Composable () -> Unit {

    @Composable
    private fun renderIcon() {
        SteamAvatar(account, 40.dp)
    }

    @Composable
    override fun invoke() {
        renderIcon()
    }
}
