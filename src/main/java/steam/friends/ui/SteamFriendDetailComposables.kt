package steam.friends.ui

import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.RingVolume
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.R.string as AppStrings

/**
 * Composable lambdas used by the Steam friend detail screen.
 */
object SteamFriendDetailComposables {

    /** "Cancel" label of a TextButton. */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.cancel))
    }

    /** Leading icon + label for a `FilledTonalButton`. */
    val filledTonalIconButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.OpenInNew, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(AppStrings.friendDetailTertiaryAction))
    }

    /** Empty content slot. */
    val emptyContentLambda: @Composable () -> Unit = {
    }

    /** Title text label. */
    val titleTextLambda: @Composable () -> Unit = {
        Text(stringResource(AppStrings.friendDetailTitle))
    }

    /** Icon without content description. */
    val titleIconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.SportsEsports, contentDescription = null)
    }

    /** Padded header [Text] of a lazy list item. */
    val paddedTextLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.friendDetailSectionHeader),
            modifier = Modifier.padding(start = 4.dp, top = 4.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
    }

    /** Icon without content description. */
    val leadingIconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Group, contentDescription = null)
    }

    /** Icon without content description. */
    val trailingIconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.RingVolume, contentDescription = null)
    }

    /** Icon without content description. */
    val actionIconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Person, contentDescription = null)
    }

    /** Leading icon + label for a `FilledTonalButton`. */
    val filledTonalTextButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.ChatBubble, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(AppStrings.friendDetailPrimaryAction))
    }

    /** Leading icon + label for a `FilledTonalButton`. */
    val filledTonalIconTextButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Person, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(AppStrings.friendDetailSecondaryAction))
    }
}
