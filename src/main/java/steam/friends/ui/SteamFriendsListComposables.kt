package steam.friends.ui

import androidx.compose.material.icons.filled.Check
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas used by the Steam friends list.
 */
object SteamFriendsListComposables {

    /** 18 dp icon without content description. */
    val listSpacerLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(18.dp))
    }

    /** Loading card shown for each placeholder item; the index is not used. */
    val listItemsLambda: @Composable LazyItemScope.(Int) -> Unit = {
        friendLoadingCard()
    }
}
