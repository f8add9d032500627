package steam.friends.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import friends.FriendRelationship
import friends.FriendsViewModel
import friendsapi.Friend
import friendsapi.FriendStatus
import raltatix.ru.monica.steam.data.SteamSessionRepository
import steam.ui.EmptyState

/**
 * The FRIENDS tab: the active account's friends filtered by [query] (reloaded when [refreshKey] changes); a tap
 * opens a friend ([selectedFriendId]: chat, profile, remove, block, unblock), and the add-friend page ([SteamAddFriendScreen]) searches
 * players and sends a request.
 */
@Composable
fun FriendsScreen(
    query: String,
    refreshKey: Long,
    selectedFriendId: String?,
    onSelectFriend: (String?) -> Unit,
    showAddFriend: Boolean,
    onShowAddFriend: (Boolean) -> Unit,
    onOpenChat: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val viewModel: FriendsViewModel = viewModel(factory = remember(context) { FriendsViewModel.factory(context) })
    val sessions = remember(context) { SteamSessionRepository.getInstance(context) }
    val session = sessions.stateFlow.collectAsState().value
    val account = session.accounts.firstOrNull { it.id == session.activeId } ?: session.accounts.firstOrNull()
    val state = viewModel.state.collectAsState().value
    LaunchedEffect(account?.id) { viewModel.bindAccount(account) }
    LaunchedEffect(refreshKey) { if (refreshKey > 0) viewModel.refresh() }
    val friends = state.friends?.friends.orEmpty().filter { query.isBlank() || it.name.contains(query.trim(), true) }
    val selected = friends.firstOrNull { it.id == selectedFriendId }
    // A friend who leaves the list (removed, or no relation left after unblocking) closes the detail.
    LaunchedEffect(selected == null, state.friends) { if (selectedFriendId != null && selected == null && state.friends != null) onSelectFriend(null) }
    when {
        showAddFriend -> SteamAddFriendScreen(viewModel, state, modifier)
        selected != null -> Column(modifier.padding(16.dp)) {
            SteamFriendDetail(selected, state.pendingFriendId != null, { onOpenChat(selected.id) }) { action -> viewModel.requestFriendAction(selected, action) }
        }
        else -> Column(modifier) {
            TextButton(onClick = { onShowAddFriend(true) }, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.addFriendTitle)) }
            if (friends.isEmpty()) EmptyState(stringResource(R.string.steam_token_section_friends)) else LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(friends, key = { it.id }) { friend ->
                    SteamFriendCard(
                        friend.toSteamFriendItem(), state.pendingFriendId == friend.id, state.pendingFriendId == null,
                        { onSelectFriend(friend.id) }, { accept -> viewModel.respondToInvite(friend, accept) },
                    )
                }
            }
        }
    }
}

/** The first commit's friend card reads the presence and the relation of [friends.Friend]. */
private fun Friend.toSteamFriendItem() = friends.Friend(
    id, name.ifBlank { id }, avatarUrl,
    status = friends.FriendStatus.entries.getOrElse(personaState) { friends.FriendStatus.OFFLINE },
    relationship = when (status) {
        FriendStatus.FRIEND -> FriendRelationship.FRIEND
        FriendStatus.REQUEST_INCOMING -> FriendRelationship.REQUEST_INCOMING
        FriendStatus.REQUEST_OUTGOING -> FriendRelationship.REQUEST_OUTGOING
        FriendStatus.BLOCKED, FriendStatus.UNKNOWN -> FriendRelationship.NONE
    },
)
