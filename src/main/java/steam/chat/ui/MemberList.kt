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
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mdbx.ui.slot
import friends.Friend
import groupchat.SteamGroupAvatarImage
import groupchat.avatar.SteamGroupMemberAvatarGrid
import valberia.Chapter

/**
 * The group's avatar: its own picture, else its members' avatars; an admin can tap it to choose a new group picture
 * (the avatar editor's badge marks it, and its spinner covers the avatar while [isUpdating]). A muted group shows a
 * muted badge.
 */
@Composable
internal fun MemberList(chat: Chapter, members: List<Friend>, isAdmin: Boolean, onAvatarClick: () -> Unit, isMuted: Boolean, isUpdating: Boolean = false) {
    Box(modifier = Modifier.size(72.dp).clickable(enabled = isAdmin && !isUpdating, onClick = onAvatarClick), contentAlignment = Alignment.BottomEnd) {
        val avatar = chat.avatar
        if (avatar.isNullOrBlank()) SteamGroupMemberAvatarGrid(members, chat.name, Modifier.size(72.dp))
        else SteamGroupAvatarImage(avatar, members.map { it.steamId }, chat.name, Modifier.size(72.dp))
        if (isUpdating) {
            Box(Modifier.size(72.dp), contentAlignment = Alignment.Center) { (GroupAvatarComposables.groupAvatarBoxLambda as ComposableLambda).slot() }
        } else if (isAdmin) {
            (GroupAvatarComposables.groupAvatarIconLambda as ComposableLambda).slot()
        }
        if (isMuted) {
            Surface(shape = CircleShape, color = MaterialTheme.colorScheme.surfaceContainerHighest, modifier = Modifier.align(Alignment.BottomStart)) {
                Icon(Icons.AutoMirrored.Filled.VolumeOff, contentDescription = null, modifier = Modifier.size(18.dp))
            }
        }
    }
}
