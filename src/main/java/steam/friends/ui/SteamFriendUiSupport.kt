/*
 * Draws a Steam friend's avatar with a presence dot, and maps friend status, filter and error
 * enums to string resources and theme colours. FriendAvatar gets its bitmap from
 * rememberSteamFriendAvatar, which asks a shared AvatarLoader and yields null until a bitmap
 * arrives, so the initial letter shows meanwhile. The dot's colour comes from statusColor.
 * formatTimestamp renders epoch seconds as a localized date and time, and openSteamProfile hands a
 * profile URL to whatever activity can view it.
 */
package steam.friends.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import steam.friends.ui.AvatarLoader
import friends.FilterType
import friends.Friend
import friends.FriendRelationship
import friends.FriendStatus
import friends.ErrorKind
import app.R.string as AppStrings
import steam.ui.LocalAvatarShape
import java.text.DateFormat
import java.util.Date

@Composable
internal fun FriendAvatar(friend: Friend, size: Int) {
    // The load restarts whenever avatarUrl changes, so a recomposition with the same URL does not
    // reload.
    val avatar = rememberSteamFriendAvatar(friend.avatarUrl)
    // The dot is a quarter of the avatar size: 48 gives 12dp, while 32 gives 8, which is raised to
    // 10dp.
    Box(modifier = Modifier.size(size.dp), contentAlignment = Alignment.TopStart) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = LocalAvatarShape.current,
            color = MaterialTheme.colorScheme.surfaceContainerHighest,
        ) {
            if (avatar != null) {
                Image(
                    bitmap = avatar,
                    contentDescription = friend.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Without a loaded avatar, show the first letter of the name instead.
                Box(contentAlignment = Alignment.Center) {
                    // An empty name gives empty text here, since take(1) of an empty string is
                    // empty. Sizes of 80 or more get the larger headline style.
                    Text(
                        text = friend.name.take(1).uppercase(),
                        fontWeight = FontWeight.Bold,
                        style = if (size >= 80) MaterialTheme.typography.headlineLarge else MaterialTheme.typography.titleLarge,
                    )
                }
            }
        }
        // Presence dot, scaled with the avatar but never smaller than 10dp.
        Surface(
            modifier = Modifier.size((size / 4).coerceAtLeast(10).dp).align(Alignment.BottomEnd),
            shape = CircleShape,
            color = friend.statusColor(),
            content = {},
        )
    }
}

/**
 * The value is in seconds and is multiplied by 1000 because Date takes milliseconds. It is
 * formatted with a medium date and a short time in the default locale.
 */
internal fun formatTimestamp(value: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(value * 1000))

// Loads the avatar in the background; stays null while loading, on failure or for a blank URL.
@Composable
private fun rememberSteamFriendAvatar(url: String): ImageBitmap? {
    val context = LocalContext.current
    // Keyed on context, so the application-context loader is fetched once per context rather than
    // on every recomposition.
    val loader = remember(context) { AvatarLoader.getInstance(context.applicationContext) }
    // produceState keeps its state across URL changes, so the old bitmap stays visible until a new
    // result overwrites it.
    val avatar by produceState<ImageBitmap?>(initialValue = null, url) {
        val source = url.takeUnless { it.isBlank() }
        if (source == null) {
            // Clearing explicitly matters for a URL that turns blank; otherwise the previous
            // friend's bitmap would remain.
            value = null
            return@produceState
        }
        // If the loader returns null, value becomes null and the letter fallback is shown.
        value = loader.load(source)?.asImageBitmap()
    }
    return avatar
}

@Composable
internal fun FriendStatus.label(): String =
    stringResource(
        when (this) {
            FriendStatus.ONLINE -> AppStrings.friend_status_online
            FriendStatus.BUSY -> AppStrings.friend_status_busy
            FriendStatus.AWAY -> AppStrings.friend_status_away
            FriendStatus.SNOOZE -> AppStrings.friend_status_snooze
            FriendStatus.LOOKING_TO_TRADE -> AppStrings.friend_status_looking_to_trade
            FriendStatus.LOOKING_TO_PLAY -> AppStrings.friend_status_looking_to_play
            // Invisible friends get the same label as offline ones.
            FriendStatus.OFFLINE, FriendStatus.INVISIBLE -> AppStrings.friend_status_offline
        },
    )

@Composable
internal fun Friend.statusColor(): Color =
    when {
        // The order of checks matters: an in-game friend gets tertiary even while online, and an
        // incoming request only gets its colour when the friend is not online.
        isInGame -> MaterialTheme.colorScheme.tertiary
        status.isOnline -> MaterialTheme.colorScheme.primary
        relationship == FriendRelationship.REQUEST_INCOMING -> MaterialTheme.colorScheme.secondary
        else -> MaterialTheme.colorScheme.outline
    }

/**
 * Returns a resource id rather than text, so this works outside composition and the caller
 * resolves it.
 */
internal fun FilterType.filterLabel(): Int =
    when (this) {
        FilterType.ALL -> AppStrings.friends_filter_all
        FilterType.ONLINE -> AppStrings.friends_filter_online
        FilterType.PLAYING -> AppStrings.friends_filter_playing
        FilterType.REQUESTS -> AppStrings.friends_filter_requests
    }

/**
 * Like filterLabel, this returns an id, and every ErrorKind branch must map to one.
 */
internal fun ErrorKind.errorLabel(): Int =
    when (this) {
        ErrorKind.ACCOUNT_REQUIRED -> AppStrings.friends_error_account_required
        ErrorKind.SESSION_REQUIRED -> AppStrings.friends_error_session_required
        ErrorKind.NETWORK -> AppStrings.friends_error_network
        ErrorKind.UNAVAILABLE -> AppStrings.friends_error_unavailable
    }

// Uses the stored profile URL only if it points at Steam Community, otherwise builds one from the id.
internal fun openSteamProfile(
    context: Context,
    friend: Friend,
) {
    val profile =
        friend.profileUrl.takeIf { it.startsWith("https://steamcommunity.com/") }
            ?: "https://steamcommunity.com/profiles/${friend.id}"
    // Any exception from startActivity, such as no app handling the URL, is swallowed and the user
    // gets no feedback.
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(profile)))
    }
}
