package steam.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The parts of the group avatar editor that its Java composable lambdas draw, under plain JVM names.

/** The badge on the group avatar: a 30 dp circle in the primary colour holding [content]. */
@JvmName("groupAvatarBadge")
@Composable
fun GroupAvatarBadge(content: @Composable () -> Unit) {
    Surface(Modifier.size(30.dp), shape = CircleShape, color = MaterialTheme.colorScheme.primary, content = content)
}

/** The upload indicator: a centred 28 dp spinner with a 3 dp stroke in the inverse on-surface colour. */
@JvmName("groupAvatarProgress")
@Composable
fun GroupAvatarProgress() {
    Box(contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(28.dp), color = MaterialTheme.colorScheme.inverseOnSurface, strokeWidth = 3.dp)
    }
}

/** The mark inside the badge: a centred 16 dp pencil in the on-primary colour. */
@JvmName("groupAvatarEditIcon")
@Composable
fun GroupAvatarEditIcon() {
    Box(contentAlignment = Alignment.Center) {
        Icon(Icons.Default.Edit, "更换群组头像", Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onPrimary)
    }
}
