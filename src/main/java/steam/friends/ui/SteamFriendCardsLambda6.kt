/*
 * Empty composable content that Lambda7 passes, via lambda6, into its lower bar.
 */
package steam.friends.ui

import androidx.compose.runtime.Composable

internal object SteamFriendCardsLambda6 {
  val content: @Composable () -> Unit = @Composable {
  }
}
