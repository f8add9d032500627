/*
 * Lays out a row of three blank shapes, all tinted with the theme's surfaceContainerHighest
 * colour. Their content slots come from SteamFriendCardsSingletons, whose lambda4 to lambda6 draw
 * nothing. The lambda runs in ColumnScope, so the caller must invoke it inside a column-scoped
 * parent.
 */
package steam.friends.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SteamFriendCardsLambda7 {
  // Card row: a round 50dp block followed by two rounded bars of different widths.
  val content: @Composable ColumnScope.() -> Unit = @Composable {
    Row(
      modifier = Modifier.fillMaxWidth().padding(14.dp),
      horizontalArrangement = Arrangement.spacedBy(12.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Surface(
        modifier = Modifier.size(50.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceContainerHighest,
        content = SteamFriendCardsSingletons.lambda4
      )

      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp)
      ) {
        Surface(
          modifier = Modifier.fillMaxWidth(0.58f).height(14.dp),
          shape = RoundedCornerShape(7.dp),
          color = MaterialTheme.colorScheme.surfaceContainerHighest,
          content = SteamFriendCardsSingletons.lambda5
        )

        Surface(
          modifier = Modifier.fillMaxWidth(0.38f).height(10.dp),
          shape = RoundedCornerShape(5.dp),
          color = MaterialTheme.colorScheme.surfaceContainerHighest,
          content = SteamFriendCardsSingletons.lambda6
        )
      }
    }
  }
}
