package steam.friends.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import friends.Friend
import friends.FriendStatus

/** A loading placeholder of [shape] whose colour pulses while the friends load. */
@Composable
internal fun SteamShimmerBox(modifier: Modifier, shape: Shape) {
    val alpha by rememberInfiniteTransition(label = "SteamShimmer").animateFloat(
        initialValue = 0.35f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
        label = "SteamShimmerAlpha",
    )
    Box(modifier.clip(shape).background(MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = alpha)))
}

/** The friend card's names for the friend helpers of SteamFriendUiSupport. */
@Composable
internal fun SteamFriendAvatar(friend: Friend, size: Int) = FriendAvatar(friend, size)

@Composable
internal fun presenceLabel(status: FriendStatus): String = status.label()

@Composable
internal fun presenceColor(friend: Friend): Color = friend.statusColor()

@Composable
internal fun friendLoadingCard() = FriendLoadingCard()
