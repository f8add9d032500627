/*
 * Holds an empty composable content lambda that draws nothing.
 */
package steam.friends.ui

import androidx.compose.runtime.Composable

internal object SteamFriendCardsLambda1 {
  val content: @Composable () -> Unit = @Composable {
  }
}
