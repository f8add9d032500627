/*
 * Draws the Material 3 cards for a friends list: a fixed-height shimmer placeholder used while
 * loading, and a card for one friend. The friend card takes two flags from the relationship. Those
 * flags choose the background colour, the status line and whether accept and decline buttons
 * appear. The avatar, shimmer blocks, presence label and presence colour come from
 * SteamFriendAvatar, SteamShimmerBox, presenceLabel and presenceColor. Callers own the busy and
 * enabled flags and react to invite answers through a callback that receives true for accept and
 * false for decline.
 */
package steam.friends.ui

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import friends.FriendRelationship as FriendStatus
import friends.Friend as SteamFriendItem
import app.R.string as AppStrings

/**
 * Skeleton row with a 52dp square, three text bars and a small dot. Its fixed 78dp height sits
 * near the friend card's 76dp minimum, so rows change size little when real cards replace it.
 */
@Composable
internal fun FriendLoadingCard() {
    Card(
        modifier = Modifier.fillMaxWidth().height(78.dp),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            SteamShimmerBox(Modifier.size(52.dp), MaterialTheme.shapes.medium)
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The bars take 72%, 92% and 48% of the column width, so they read as lines of
                // uneven length.
                SteamShimmerBox(Modifier.fillMaxWidth(0.72f).height(16.dp), MaterialTheme.shapes.extraSmall)
                SteamShimmerBox(Modifier.fillMaxWidth(0.92f).height(13.dp), MaterialTheme.shapes.extraSmall)
                SteamShimmerBox(Modifier.fillMaxWidth(0.48f).height(13.dp), MaterialTheme.shapes.extraSmall)
            }
            // The 8dp box fills the dot position. The spacer after it keeps a fixed 58dp at the
            // row's end, on top of the 12dp gaps from spacedBy.
            SteamShimmerBox(Modifier.size(8.dp), MaterialTheme.shapes.extraSmall)
            Spacer(Modifier.width(58.dp))
        }
    }
}

/**
 * One friend row. The busy flag swaps the presence dot for a spinner. The enabled flag gates only
 * the invite buttons; the card's own onClick stays active either way.
 */
@Composable
internal fun SteamFriendCard(
    friend: SteamFriendItem,
    busy: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    onRespondToInvite: (Boolean) -> Unit,
) {
    // The two request states are separate relationship values. Any other relationship falls
    // through to the in-game or presence branches below.
    val isInvite = friend.relationship == FriendStatus.REQUEST_INCOMING
    val isOutgoing = friend.relationship == FriendStatus.REQUEST_OUTGOING
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().heightIn(min = 76.dp),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(
            containerColor = when {
                // The when checks the invite first, so an incoming request gets the tertiary
                // container even if isInGame is also true.
                isInvite -> MaterialTheme.colorScheme.tertiaryContainer
                friend.isInGame -> MaterialTheme.colorScheme.secondaryContainer
                else -> MaterialTheme.colorScheme.surfaceContainerLow
            },
        ),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Passes 52, the same number as the placeholder's 52dp square.
                SteamFriendAvatar(friend, 52)
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        friend.name,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Priority is incoming request, then outgoing request, then in-game, then
                    // presence. For example, an outgoing request to a player who is in a game
                    // shows the outgoing text. The colour below depends only on isInGame,
                    // whichever branch supplied the text.
                    Text(
                        when {
                            isInvite -> stringResource(AppStrings.friend_request_incoming)
                            isOutgoing -> stringResource(AppStrings.friend_request_outgoing)
                            // Falls back to the game id when no game name is known
                            friend.isInGame -> stringResource(
                                AppStrings.friend_in_game,
                                friend.gameName.ifBlank { friend.gameId },
                            )
                            else -> presenceLabel(friend.presence)
                        },
                        color = if (friend.isInGame) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The 22dp spinner is larger than the 12dp dot it replaces, so the trailing slot
                // grows while busy.
                if (busy) {
                    CircularProgressIndicator(Modifier.size(22.dp), strokeWidth = 2.dp)
                } else {
                    // The content lambda is empty, so the Surface only paints a circle in the
                    // colour from presenceColor.
                    Surface(Modifier.size(12.dp), shape = CircleShape, color = presenceColor(friend)) {}
                }
            }
            // Response buttons appear only for incoming requests. Outgoing requests show their
            // status text with no button.
            if (isInvite) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                ) {
                    // Decline sends false to onRespondToInvite. Both buttons sit at the row's end
                    // with a 48dp minimum height.
                    OutlinedButton(
                        onClick = { onRespondToInvite(false) },
                        modifier = Modifier.heightIn(min = 48.dp),
                        enabled = enabled,
                    ) {
                        Icon(Icons.Default.Close, null)
                    }
                    // Accept sends true to onRespondToInvite.
                    Button(
                        onClick = { onRespondToInvite(true) },
                        modifier = Modifier.heightIn(min = 48.dp),
                        enabled = enabled,
                    ) {
                        Icon(Icons.Default.Check, null)
                    }
                }
            }
        }
    }
}
