/*
 * Renders the note card as a lazy-list item. The card receives only whether a note exists, true
 * when account.note is neither null nor blank, and never the note's text.
 */
package steam.token.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.account.Account

internal class AccountNoteSection(
    private val account: Account,
    private val onCopy: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    private fun renderNote(lazyItemScope: LazyItemScope) {
        SteamScreenHelpers.AccountNoteCard(!account.note.isNullOrBlank(), onCopy)
    }

    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderNote(p1)
    }
}
