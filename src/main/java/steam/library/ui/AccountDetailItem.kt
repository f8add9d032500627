/*
 * Forwards every argument unchanged and in the same order to AccountDetail, so this item draws
 * exactly what that composable draws, including the clickable card and its buttons.
 */
package steam.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.account.Account
import app.vault2.DecryptedEntry
import steam.library.OwnedGamesResponse

@Composable
internal fun LazyItemScope.AccountDetailItem(
    account: Account,
    response: OwnedGamesResponse,
    entry: DecryptedEntry,
    linked: Boolean,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
) {
    AccountDetail(
        account, 
        response,
        entry,
        linked,
        onFirst,
        onSecond
    )
}
