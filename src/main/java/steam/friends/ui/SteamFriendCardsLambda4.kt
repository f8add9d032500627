/*
 * Empty composable content that Lambda7 passes, via lambda4, into its circle.
 */
package steam.friends.ui

import androidx.compose.runtime.Composable

internal object SteamFriendCardsLambda4 {
  val content: @Composable () -> Unit = @Composable {
  }
}
