package steam.friends.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.R
import friends.FriendsState
import friends.FriendsViewModel
import friendsapi.Friend
import friendsapi.FriendAction
import friendsapi.FriendStatus

/**
 * The friends tab's add-friend page: a player is looked up by name, SteamID64 or profile link
 * ([FriendsViewModel.findFriendCandidates]), and a found player who is no friend yet gets an invite ([FriendAction.ADD]).
 */
@Composable
fun SteamAddFriendScreen(viewModel: FriendsViewModel, state: FriendsState, modifier: Modifier = Modifier) {
    val query = rememberSaveable { mutableStateOf("") }
    val search = state.search
    val addable = search.results.firstOrNull { it.status == FriendStatus.UNKNOWN }
    val invite = { player: Friend -> viewModel.requestFriendAction(player, FriendAction.ADD) }
    Column(modifier) {
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            label = ComposableSingletons.lambda1,
            placeholder = ComposableSingletons.lambda2,
            leadingIcon = ComposableSingletons.lambda3,
            trailingIcon = if (query.value.isEmpty()) null else {
                { IconButton(onClick = { query.value = ""; viewModel.clearCandidates() }, content = ComposableSingletons.lambda4) }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { viewModel.findFriendCandidates(query.value) }),
        )
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (!search.searched && !search.isSearching) {
                item(content = ComposableSingletons.lambda5)
                item(content = ComposableSingletons.lambda6)
            }
            if (search.isSearching) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
            // A failed lookup says why and offers the same search again; a lookup that finds nobody says so.
            search.error?.let { error ->
                item { AddFriendMessage(stringResource(error.errorLabel())) { viewModel.findFriendCandidates(search.query) } }
            }
            if (search.searched && search.error == null && search.results.isEmpty()) {
                item { AddFriendMessage(stringResource(R.string.addFriendNoResults, search.query), null) }
            }
            if (search.results.isNotEmpty()) {
                item(content = ComposableSingletons.lambda7)
                items(search.results, key = { it.id }) { player -> AddFriendResultRow(player, state) { invite(player) } }
            }
            if (addable != null) {
                item(content = ComposableSingletons.lambda8)
                item {
                    Surface(
                        onClick = { invite(addable) },
                        enabled = state.pendingFriendId == null,
                        shape = MaterialTheme.shapes.large,
                        color = MaterialTheme.colorScheme.surfaceContainerHigh,
                        content = ComposableSingletons.lambda9,
                    )
                }
            }
        }
    }
}

/** A found player: name, id and relation; one who is no friend yet can be added, and a refused invite sent again. */
@Composable
private fun AddFriendResultRow(player: Friend, state: FriendsState, onAdd: () -> Unit) {
    val result = state.actionResult?.takeIf { it.friendId == player.id && it.action == FriendAction.ADD }
    val relation = when (player.status) {
        FriendStatus.FRIEND -> stringResource(R.string.addFriendAlreadyFriend)
        FriendStatus.REQUEST_OUTGOING -> stringResource(R.string.friend_request_outgoing)
        FriendStatus.REQUEST_INCOMING -> stringResource(R.string.friend_request_incoming)
        FriendStatus.BLOCKED -> stringResource(R.string.friendDetailBlock)
        FriendStatus.UNKNOWN -> player.id
    }
    ListItem(
        headlineContent = { Text(player.name.ifBlank { player.id }) },
        supportingContent = { Text(result?.takeIf { !it.success }?.message ?: relation) },
        trailingContent = {
            if (player.status == FriendStatus.UNKNOWN) {
                val enabled = state.pendingFriendId == null
                if (result?.success == false) OutlinedButton(onClick = onAdd, enabled = enabled, content = ComposableSingletons.lambda11)
                else Button(onClick = onAdd, enabled = enabled, content = ComposableSingletons.lambda10)
            }
        },
    )
}

@Composable
private fun AddFriendMessage(text: String, onRetry: (() -> Unit)?) {
    Column(Modifier.fillMaxWidth().padding(vertical = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant)
        if (onRetry != null) OutlinedButton(onClick = onRetry, content = ComposableSingletons.lambda11)
    }
}

/** The add-friend page's opening words, shown before anything is searched. */
object AddFriendIntro {
    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(stringResource(R.string.addFriendIntroTitle), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.addFriendIntroText), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** The add-friend page's card of what can be searched, and its section headings. */
object AddFriendSections {
    @Composable
    fun InfoCard() {
        Card(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.addFriendInfo), Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }

    @Composable
    fun SectionHeader(icon: ImageVector, title: String) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(icon, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
            Text(title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
        }
    }
}
