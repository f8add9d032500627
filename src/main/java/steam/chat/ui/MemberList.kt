package steam.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import friends.Friend
import groupchat.avatar.SteamGroupMemberAvatarGrid
import valberia.Chapter

/**
 * The group's avatar made of its members' avatars; an admin can tap it to choose a new group
 * picture. A muted group shows a muted badge.
 */
@Composable
internal fun MemberList(chat: Chapter, members: List<Friend>, isAdmin: Boolean, onAvatarClick: () -> Unit, isMuted: Boolean) {
    Box(modifier = Modifier.size(72.dp).clickable(enabled = isAdmin, onClick = onAvatarClick), contentAlignment = Alignment.BottomEnd) {
        SteamGroupMemberAvatarGrid(members, chat.name, Modifier.size(72.dp))
        if (isMuted) {
            Surface(shape = CircleShape, color = MaterialTheme.colorScheme.surfaceContainerHighest) {
                Icon(Icons.AutoMirrored.Filled.VolumeOff, contentDescription = null, modifier = Modifier.size(18.dp))
            }
        }
    }
}
