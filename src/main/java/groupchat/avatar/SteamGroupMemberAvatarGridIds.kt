package groupchat.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import friends.Friend

/** The member grid for members known only by their Steam ids (a group whose own avatar is missing). */
@Composable
@JvmName("SteamGroupMemberAvatarGridOfIds")
fun SteamGroupMemberAvatarGrid(
    steamIds: List<String>,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    SteamGroupMemberAvatarGrid(
        members = steamIds.map { Friend(steamId = it) },
        contentDescription = contentDescription,
        modifier = modifier,
    )
}
