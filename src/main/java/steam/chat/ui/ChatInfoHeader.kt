package steam.chat.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import friends.Friend
import valberia.Chapter

@Composable
internal fun LazyItemScope.ChatInfoHeader(
    chat: Chapter,
    members: List<Friend>,
    isAdmin: Boolean,
    isMuted: Boolean,
    pickImage: ActivityResultLauncher<String>,
    isUpdatingAvatar: Boolean = false,
) {
    // Vertical centering keeps the avatar control level with the text column, whether the name
    // takes one line or two.
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        MemberList(
            chat = chat,
            members = members,
            isAdmin = isAdmin,
            onAvatarClick = { pickImage.launch("image/*") },
            isMuted = isMuted,
            isUpdating = isUpdatingAvatar,
        )
        // weight(1f) gives the text column whatever width MemberList leaves, so a long name is cut
        // to two lines with an ellipsis instead of pushing the row wider.
        Column(Modifier.padding(start = 16.dp).weight(1f)) {
            Text(
                chat.name,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = "${chat.memberCount} " + "位成员",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
