/*
 * Draws a floating action button that, when tapped, picks an account id, stores it through
 * saveSelection and passes it to the caller. renderVisibility composes nothing unless a callback
 * and a selected account are present and that account is enabled. The click lambda is remembered
 * per account, state, context and callback, and hands off to the companion's resolveAccount, which
 * reads the account list from screenState.
 */
package steam.token.ui

import androidx.compose.material3.FloatingActionButton
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.account.Account
import prefs.idOf
import steam.navigation.ui.steamDockActionClearance

internal class AccountVisibilityContent(
    private val onAccountSelected: ((Long) -> Unit)?,
    private val selectedAccount: Account?,
    private val fallbackAccount: Account?,
    private val screenState: State<SteamUiState>,
    private val context: Context,
    private val selectionState: MutableState<Long?>,
) {
    @Composable
    fun renderVisibility(scope: AnimatedVisibilityScope) {
        // If either value is missing there is nothing to act on, so no button is composed at all.
        if (onAccountSelected == null || selectedAccount == null) {
            return
        }
        if (!selectedAccount.isEnabled) {
            return
        }
        // In the click, fallbackAccount is passed as the first choice and selectedAccount as the
        // last, so a tap reports fallbackAccount's id whenever it is non-null.
        FloatingActionButton(
            onClick = remember(fallbackAccount, screenState, context, selectedAccount, onAccountSelected) {
                {
                    resolveAccount(
                        selected = fallbackAccount,
                        fallback = selectedAccount,
                        onSelected = onAccountSelected,
                        screenState = screenState,
                        context = context,
                        selectionState = selectionState,
                    )
                }
            },
            modifier = Modifier.steamDockActionClearance(),
            content = BatchOutcome.fabContent(),
        )
    }

    companion object {
        // Uses the given account, else the active account whose id is stored for this context, else the fallback.
        private fun resolveAccount(
            selected: Account?,
            fallback: Account,
            onSelected: (Long) -> Unit,
            screenState: State<SteamUiState>,
            context: Context,
            selectionState: MutableState<Long?>,
        ) {
            val resolved = selected
                ?: accountsOf(screenState).items.firstOrNull { it.isActive && it.id == idOf(context) }
                ?: fallback
            // saveSelection runs before onSelected, and both receive the same resolved id.
            saveSelection(context, selectionState, resolved.id)
            onSelected(resolved.id)
        }
    }
}
