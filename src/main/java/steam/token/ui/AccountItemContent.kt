/*
 * Renders one account row: it takes the account at the index, generates its code for the shared
 * timestamp, matches it against the query, and passes the code, offset, match flag and a copy
 * action to SteamScreenHelpers.renderAccountItem.
 */
package steam.token.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.account.Account
import app.steam.SteamTotp

internal class AccountItemContent(
    private val accounts: List<Account>,
    private val timestamp: Long,
    private val offset: Int,
    private val query: String,
    private val onCopy: (String) -> Unit,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // The index must lie within accounts, or this throws IndexOutOfBoundsException.
        val account = accounts[index]
        // A failed code generation shows an empty code instead of failing the row.
        val code = remember(account.accountName, timestamp) {
            runCatching { SteamTotp.calculator.generate(account.secret, timestamp) }.getOrDefault("")
        }
        val isActive = SteamScreenHelpers.isAccountMatching(account, query)
        // The copy action is rebuilt only when the code or onCopy changes.
        val onCopyCode = remember(code, onCopy) { CopyIfNotBlankAction(code, onCopy) }
        SteamScreenHelpers.renderAccountItem(
            account = account,
            code = code,
            offset = offset,
            isActive = isActive,
            onCopy = onCopyCode,
        )
    }
}
