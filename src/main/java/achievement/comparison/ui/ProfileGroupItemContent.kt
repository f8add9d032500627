/*
 * Renders the friend at a lazy-list index as a SteamFriendCard whose click passes that friend to
 * onClick.
 */
package achievement.comparison.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import steam.friends.Friend
import steam.friends.ui.SteamFriendCard

class ProfileGroupItemContent(
    private val friends: List<Friend>,
    private val onClick: (Friend) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val friend = friends[index]
        // Both boolean arguments are false, and NoOpBooleanConsumer discards any toggle callback.
        SteamFriendCard(
            friend,
            false,
            false,
            ProfileAction(onClick, friend),
            NoOpBooleanConsumer
        )
    }
}
