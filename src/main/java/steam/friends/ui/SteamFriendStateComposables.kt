/*
 * Holds fixed composable slot contents for the friend state view, each stored as a val and reused
 * by every caller. The refresh icon's content description and the outlined button's label both
 * read the friend state action string, so changing that one resource updates both places.
 */
package steam.friends.ui

import androidx.compose.ui.Alignment
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

/**
 * Composable lambdas used by the Steam friend state content.
 */
object SteamFriendStateComposables {

    /** Icon described by the state action string. */
    val stateIconLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Refresh, stringResource(AppStrings.friendStateAction))
    }

    /** 32 dp icon aligned inside a [Box]. */
    val stateLayoutLambda: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            // The null content description lets accessibility services skip this icon. The Box
            // centers it only when a parent gives the Box more than 32 dp; otherwise the Box wraps
            // the icon exactly.
            Icon(Icons.Default.Group, contentDescription = null, modifier = Modifier.size(32.dp))
        }
    }

    /** `OutlinedButton` content (leading icon + label). */
    val outlinedTextButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(AppStrings.friendStateAction))
    }
}
