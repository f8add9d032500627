/*
 * Draws one padded, full-width tonal button that runs action on click. It is enabled only while
 * the account has a session token, and its content comes from RalleDexButtonContent.accountAction.
 */
package steam.library.ui

import androidx.compose.material3.FilledTonalButton
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.Account

@Composable
internal fun LazyItemScope.AccountActionItem(
    account: Account,
    action: () -> Unit,
) {
    val hasSessionToken = account.hasSessionToken

        // With no token the button stays visible but disabled, so taps never reach action.
        FilledTonalButton(
            onClick = action,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp,
                )
                .heightIn(min = 52.dp),
            enabled = hasSessionToken,
            content = RalleDexButtonContent.accountAction,
        )
}
