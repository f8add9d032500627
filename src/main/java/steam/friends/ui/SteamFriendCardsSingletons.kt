/*
 * Exposes each SteamFriendCards content lambda as a single stored value that forwards to the
 * matching Lambda object. The scoped lambdas take RowScope or ColumnScope as a plain parameter and
 * pass it on as the receiver. Lambda7 reads lambda4 to lambda6 from here.
 */
package steam.friends.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object SteamFriendCardsSingletons {
  val lambda1: @Composable () -> Unit = {
    SteamFriendCardsLambda1.content()
  }

  val lambda2: @Composable (RowScope) -> Unit = { scope ->
    SteamFriendCardsLambda2.content(scope)
  }

  val lambda3: @Composable (RowScope) -> Unit = { scope ->
    SteamFriendCardsLambda3.content(scope)
  }

  val lambda4: @Composable () -> Unit = {
    SteamFriendCardsLambda4.content()
  }

  val lambda5: @Composable () -> Unit = {
    SteamFriendCardsLambda5.content()
  }

  val lambda6: @Composable () -> Unit = {
    SteamFriendCardsLambda6.content()
  }

  val lambda7: @Composable (ColumnScope) -> Unit = { columnScope ->
    SteamFriendCardsLambda7.content(columnScope)
  }
}
