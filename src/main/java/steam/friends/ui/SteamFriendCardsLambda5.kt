/*
 * Empty composable content that Lambda7 passes, via lambda5, into its upper bar.
 */
package steam.friends.ui

import androidx.compose.runtime.Composable

internal object SteamFriendCardsLambda5 {
  val content: @Composable () -> Unit = @Composable {
  }
}
