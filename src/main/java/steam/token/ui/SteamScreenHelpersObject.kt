package steam.token.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R

/** The Steam page's shared helpers, as its pieces call them on SteamScreenHelpers. */
internal object SteamScreenHelpers {
    /** A click that does nothing: a confirmation card's body is not a button, only its check box is. */
    val NoOpAction: () -> Unit = {}

    /** The account's note on the detail page: whether it has one, and a button that copies it. */
    @Composable
    fun AccountNoteCard(hasNote: Boolean, onCopy: () -> Unit) {
        OutlinedCard(Modifier.fillMaxWidth()) {
            ListItem(
                headlineContent = { Text(stringResource(R.string.steam_account_note)) },
                supportingContent = if (hasNote) null else ({ Text(stringResource(R.string.steam_account_note_empty)) }),
                trailingContent = {
                    IconButton(onClick = onCopy, enabled = hasNote) { Icon(Icons.Default.ContentCopy, stringResource(R.string.copy)) }
                },
            )
        }
    }
}
