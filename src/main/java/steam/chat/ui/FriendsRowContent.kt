/*
 * Builds a horizontal scrolling strip inside a lazy-list item: the optional friend first, then the
 * other friends from the list, then a round add button. A tap on any friend passes that friend to
 * onFriendClick, and a tap on the add button calls onAddClick. Friend items are keyed by steamId
 * and the button by "add", so Compose can match items across recompositions.
 */
package steam.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import friends.Friend

@Composable
internal fun LazyItemScope.FriendsRowContent(
    friend: Friend?,
    friends: List<Friend>,
    onFriendClick: (Friend) -> Unit,
    onAddClick: () -> Unit,
) {
    val arrangement = Arrangement.spacedBy(14.dp)
    LazyRow(horizontalArrangement = arrangement) {
        // A null friend simply leaves out the leading item.
        if (friend != null) {
            item(key = friend.steamId) {
                friendRow(friend, { onFriendClick(friend) })
            }
        }
        val other = friends
        val other2 = ArrayList<Friend>()
        // Entries whose steamId matches the leading friend are dropped, so that friend is not
        // shown twice, since lazy lists reject duplicate keys. For example, friends [A, B, C] with
        // friend B gives the order B, A, C, add. When friend is null, friend?.steamId is null and
        // every entry is kept.
        for (next in other) {
            val steamId = next.steamId
            if (steamId != friend?.steamId) {
                other2.add(next)
            }
        }
        items(other2, key = Friend::steamId) { member ->
            friendRow(member, { onFriendClick(member) })
        }
        // The add button is always the last item, even when the friend list is empty.
        item(key = "add") {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The whole 58dp circle is the click target, and the icon has no content
                // description.
                Surface(
                    modifier = Modifier.size(58.dp).clickable(onClick = onAddClick),
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.secondaryContainer,
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                }
                Text(
                    text = "添加",
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(top = 6.dp),
                )
            }
        }
    }
}
