package steam.friends.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import friendsapi.Friend
import friendsapi.FriendAction
import friendsapi.FriendStatus
import app.R.string as AppStrings

/**
 * The friend detail of a direct conversation or of the friends tab: the friend's profile, and the chat ([onOpenChat], on the
 * friends tab), profile, remove (after a confirmation), block and unblock actions, each handed to [onAction] while no other action of the friends list runs ([busy]).
 */
@Composable
internal fun SteamFriendDetail(friend: Friend, busy: Boolean, onOpenChat: (() -> Unit)? = null, onAction: (FriendAction) -> Unit) {
    val context = LocalContext.current
    var confirmRemove by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            SteamFriendDetailComposables.titleIconLambda()
            ProvideTextStyle(MaterialTheme.typography.titleMedium) { SteamFriendDetailComposables.titleTextLambda() }
        }
        Text(friend.name.ifBlank { friend.id }, style = MaterialTheme.typography.bodyLarge)
        if (onOpenChat != null) FilledTonalButton(onClick = onOpenChat, content = SteamFriendDetailComposables.filledTonalTextButtonLambda)
        FilledTonalButton(
            onClick = { runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://steamcommunity.com/profiles/${friend.id}"))) } },
            content = SteamFriendDetailComposables.filledTonalIconTextButtonLambda,
        )
        if (friend.status == FriendStatus.FRIEND) {
            FilledTonalButton(onClick = { confirmRemove = true }, enabled = !busy, content = SteamFriendDetailComposables.filledTonalIconButtonLambda)
        }
        val blocked = friend.status == FriendStatus.BLOCKED
        OutlinedButton(onClick = { onAction(if (blocked) FriendAction.UNBLOCK else FriendAction.BLOCK) }, enabled = !busy) {
            Text(stringResource(if (blocked) AppStrings.friendDetailUnblock else AppStrings.friendDetailBlock))
        }
    }
    if (confirmRemove) {
        AlertDialog(
            onDismissRequest = { confirmRemove = false },
            title = SteamFriendDetailComposables.titleTextLambda,
            text = { Text(stringResource(AppStrings.friendDetailRemoveConfirm, friend.name.ifBlank { friend.id })) },
            confirmButton = {
                TextButton(onClick = { confirmRemove = false; onAction(FriendAction.REMOVE) }) { Text(stringResource(AppStrings.friendDetailTertiaryAction)) }
            },
            dismissButton = { TextButton(onClick = { confirmRemove = false }, content = SteamFriendDetailComposables.cancelButtonLambda) },
        )
    }
}
