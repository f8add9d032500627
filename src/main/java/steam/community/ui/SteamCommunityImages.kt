/*
 * Draws round-cornered community images (avatar, badge, game icon) that start with a placeholder
 * and switch to a downloaded bitmap once it arrives. Each public composable asks the private
 * rememberCommunityImage for a nullable ImageBitmap and picks between an Image and a fallback
 * inside a Surface. The loader is keyed on the URL, so each composable recomposes when its bitmap
 * is set.
 */
package steam.community.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import steam.ui.LocalPlainAvatarShape
import steam.ui.loadPainter

/**
 * The avatar crops its image to fill the surface; without a bitmap it centres the fallback text
 * inside the same shape.
 */
@Composable
fun CommunityAvatar(
    imageUrl: String,
    fallback: String,
    modifier: Modifier = Modifier,
) {
    val painter = rememberCommunityImage(imageUrl)
    // The shape comes from a composition local, so a caller can change every avatar's outline by
    // providing a different value.
    val shape = LocalPlainAvatarShape.current
    Surface(
        modifier = modifier,
        shape = shape,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        if (painter != null) {
            Image(
                bitmap = painter,
                contentDescription = stringResource(AppStrings.avatarDescription),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The fallback is shown whole, not cut to one letter: "Ann" shows "Ann", while ""
                // or "  " shows "S".
                val initial = if (fallback.isBlank()) "S" else fallback
                Text(
                    initial,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * The fallback string is the accessibility label for both the image and the star icon, so a null
 * fallback leaves the badge unlabelled either way.
 */
@Composable
fun CommunityBadgeIcon(
    imageUrl: String,
    fallback: String?,
    modifier: Modifier = Modifier,
) {
    val painter = rememberCommunityImage(imageUrl)
    val shape = RoundedCornerShape(16.dp)
    Surface(
        modifier = modifier,
        shape = shape,
        color = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
    ) {
        if (painter != null) {
            Image(
                bitmap = painter,
                contentDescription = fallback,
                modifier = Modifier.fillMaxSize().padding(6.dp),
                contentScale = ContentScale.Fit,
            )
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = Icons.Default.Star,
                    contentDescription = fallback,
                    modifier = Modifier.padding(12.dp),
                )
            }
        }
    }
}

/**
 * Both the image and the controller icon pass a null description, so the game icon is treated as
 * decorative.
 */
@Composable
fun CommunityGameIcon(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    val painter = rememberCommunityImage(imageUrl)
    val shape = RoundedCornerShape(14.dp)
    Surface(
        modifier = modifier,
        shape = shape,
        color = MaterialTheme.colorScheme.background,
    ) {
        if (painter != null) {
            Image(
                bitmap = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = Icons.Default.SportsEsports,
                    contentDescription = null,
                )
            }
        }
    }
}

// Loads the image in the background; stays null while loading and for a blank URL.
@Composable
private fun rememberCommunityImage(url: String): ImageBitmap? {
    // The context is read during composition and captured for the loading coroutine.
    val context = LocalContext.current
    // When the URL key changes, produceState restarts the producer but keeps the earlier bitmap in
    // its state until the new load assigns a value.
    return produceState<ImageBitmap?>(initialValue = null, url) {
        value = if (url.isBlank()) null else loadPainter(context, url)
    }.value
}
