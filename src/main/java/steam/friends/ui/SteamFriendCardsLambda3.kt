/*
 * Supplies row content of a check icon, a 6dp gap, then the steam_friend_filled_action string,
 * placed side by side because it runs in RowScope.
 */
package steam.friends.ui

import androidx.compose.material.icons.filled.Check
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

internal object SteamFriendCardsLambda3 {
  val content: @Composable RowScope.() -> Unit = @Composable {
    androidx.compose.material3.Icon(
      imageVector = Icons.Default.Check,
      contentDescription = null,
    )

    Spacer(Modifier.width(6.dp))

    androidx.compose.material3.Text(text = stringResource(R.string.steam_friend_filled_action))
  }
}
