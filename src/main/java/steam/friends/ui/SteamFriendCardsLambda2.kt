/*
 * Supplies row content of a close icon, a 6dp gap, then the steam_friend_outlined_action string,
 * placed side by side because it runs in RowScope.
 */
package steam.friends.ui

import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

internal object SteamFriendCardsLambda2 {
  val content: @Composable RowScope.() -> Unit = @Composable {
    androidx.compose.material3.Icon(
      imageVector = Icons.Default.Close,
      contentDescription = null,
    )

    Spacer(Modifier.width(6.dp))

    androidx.compose.material3.Text(text = stringResource(R.string.steam_friend_outlined_action))
  }
}
