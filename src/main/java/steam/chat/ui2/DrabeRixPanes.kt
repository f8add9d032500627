package steam.chat.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import accounts.canUseSteamChat
import app.R
import app.account.Account
import app.zenlazo.StoreGameShare
import chat.SteamSessionsUiState
import chat.SteamSessionsViewModel
import evmenia.EvmeNiaAudioRoute
import friends.FriendActionResult
import friends.FriendsState
import friends.FriendsViewModel
import friendsapi.Friend
import friendsapi.FriendAction
import friendsapi.FriendStatus
import groupchat.ValbeRiaScreenState
import groupchat.ValbeRiaViewModel
import kotlinx.coroutines.delay
import notices.SteamNoticeViewModel
import presence.SteamPresenceUiState
import presence.SteamPresenceViewModel
import raltatix.ru.monica.steam.data.ChatFailure
import raltatix.ru.monica.steam.data.SteamSessionRepository
import steam.cache.CatalogPageCache
import steam.gamedata.cache.SteamGameDataCache
import steam.gamedata.model.CacheEntry
import androidx.compose.runtime.produceState
import app.chat2.CatalogFilter
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import steam.chat.ChatDeliveryState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.ui.platform.LocalDensity
import app.chat.ime.DrabeRixAutoScrollToLatestEffect
import app.chat.ime.DrabeRixImeBottomAnchorEffect
import app.chat.ime.rememberDrabeRixReadingPosition
import app.binding.RoomQuickFilter
import app.binding.SteamGroupChannelLambdas
import groupchat.ValbeRiaGroupItem
import valberia.ValbeRiaRoom
import valberia.ValbeRiaReactionType
import app.binding.BubbleTextContent
import app.binding.ThreadDialogSingletons
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.FlowRow
import steam.chat.ChatMessage
import steam.chat2.DrabeRixConversationPreferences
import steam.friends.ui.FriendAvatar
import steam.friends.ui.SteamFriendDetail
import steam.voice.EvmeNiaSessionController
import steam.voice.EvmeNiaSessionState
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.semantics.Role
import app.binding.grants
import app.mdbx.ui.slot
import groupchat.SteamGroupAvatarImage
import steam.chat.ui.ChatInfoHeader
import steam.chat.ui.FriendDetailComposables
import steam.chat.ui.FriendsRowContent
import steam.chat.ui.GroupHeaderSection
import steam.chat.ui.HistorySearchComposables

/** The friends list as the chat screen reads it. */
internal val FriendsState.friendList get() = friends

/** A friend's SteamID64 under the name the chat screen reads. */
internal val Friend.steamId: String get() = id

/** A friend-invite answer carries no friend action. */
internal val FriendActionResult.isInviteResponse: Boolean get() = action == null

/** The key a message is jumped to by: its server time and ordinal, or its client id while unsent. */
internal val ChatMessage.messageKey: String get() = if (remoteTime != 0L) "$remoteTime:$sequence" else clientId

private val STORE_APP = Regex("store\\.steampowered\\.com/app/(\\d+)")

/**
 * The chat screen's background syncing: reports whether anything loads, opens the group the host
 * asked for once the groups are there, fetches the presence of everyone in the list, and refreshes
 * the lists every minute while the screen shows.
 */
@Composable
internal fun DrabeRixSyncEffects(
    chatState: SteamSessionsUiState,
    groupChatState: ValbeRiaScreenState,
    presenceUpdatedAt: Long,
    groupId: Long,
    chatViewModel: SteamSessionsViewModel,
    groupChatViewModel: ValbeRiaViewModel,
    presenceViewModel: SteamPresenceViewModel,
    friendsViewModel: FriendsViewModel,
    onSyncActiveChanged: (Boolean) -> Unit,
) {
    val syncing = chatState.isLoading || chatState.isThreadLoading || groupChatState.isLoading || groupChatState.isRefreshing
    LaunchedEffect(syncing) { onSyncActiveChanged(syncing) }
    LaunchedEffect(groupId, groupChatState.groups) {
        if (groupId == 0L) return@LaunchedEffect
        val group = groupChatState.groups.firstOrNull { it.groupId == groupId.toString() } ?: return@LaunchedEffect
        if (groupChatState.openGroupId != group.groupId) {
            chatViewModel.closeThread()
            groupChatViewModel.openRoom(group.groupId, group.defaultChatId)
        }
    }
    val partners = chatState.sessions?.sessions?.map { it.steamId }.orEmpty()
    LaunchedEffect(chatState.accountId, partners) {
        if (chatState.accountId.isNotEmpty()) presenceViewModel.refresh(partners)
    }
    // Presence is fetched again every minute while the screen shows; each new presence answer
    // after the first reloads the lists, so new sessions, groups and friends come in with it.
    LaunchedEffect(chatState.accountId) {
        if (chatState.accountId.isEmpty()) return@LaunchedEffect
        while (true) {
            delay(REFRESH_INTERVAL_MS)
            presenceViewModel.refresh(emptyList(), force = true)
        }
    }
    var seenUpdate by remember(chatState.accountId) { mutableStateOf(0L) }
    LaunchedEffect(presenceUpdatedAt) {
        if (presenceUpdatedAt == 0L) return@LaunchedEffect
        if (seenUpdate != 0L) {
            chatViewModel.refreshSessions()
            groupChatViewModel.loadGroups()
            friendsViewModel.refresh()
        }
        seenUpdate = presenceUpdatedAt
    }
}

private const val REFRESH_INTERVAL_MS = 60_000L
private const val PLACEHOLDER_ROWS = 4

/**
 * The conversation list side of the chat screen: its top bar (standalone), the voice bar, the new
 * chat panel (friends, requests, add friend), and the direct and group conversations, pinned first;
 * or the signed-out, loading, empty or error state.
 */
@Composable
internal fun DrabeRixListPane(
    isStandalone: Boolean,
    showNewChatPanel: Boolean,
    isAddingFriend: Boolean,
    conversationQuery: String,
    isSearchActive: Boolean,
    sessionState: ChatFailure,
    friendsState: FriendsState,
    chatState: SteamSessionsUiState,
    groupChatState: ValbeRiaScreenState,
    voiceState: EvmeNiaSessionState,
    listQuery: String,
    pinnedDirectIds: Set<String>,
    pinnedGroupIds: Set<String>,
    onConversationQueryChange: (String) -> Unit,
    onSearchActiveChange: (Boolean) -> Unit,
    onOpenAccountDialog: () -> Unit,
    onToggleNewChatPanel: () -> Unit,
    onAddingFriendChange: (Boolean) -> Unit,
    onOpenSessionSheet: () -> Unit,
    onFindFriendCandidates: (String) -> Unit,
    onAddFriend: (Friend) -> Unit,
    onRespondToInvite: (Friend, Boolean) -> Unit,
    onOpenThread: (String) -> Unit,
    onOpenRoom: (String, String) -> Unit,
    onRefreshFriends: () -> Unit,
    onRefreshConversations: () -> Unit,
    onCreateGroup: () -> Unit,
    onStopVoice: () -> Unit,
    onToggleMicrophone: () -> Unit,
    onToggleOutput: () -> Unit,
    onSelectAudioRoute: (EvmeNiaAudioRoute) -> Unit,
    modifier: Modifier,
) {
    val friendsById = friendsState.friendList?.friends.orEmpty().associateBy { it.id }
    val hasChatAccount = sessionState.accounts.any { it.canUseSteamChat() }
    Column(modifier = modifier) {
        if (isStandalone) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.steam_chat_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                IconButton(onClick = { onSearchActiveChange(!isSearchActive) }) {
                    Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.steam_chat_search))
                }
                IconButton(onClick = onOpenAccountDialog) {
                    Icon(Icons.Filled.Person, contentDescription = stringResource(R.string.steam_chat_accounts))
                }
                IconButton(onClick = onOpenSessionSheet) {
                    Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.steam_session_sheet_title))
                }
                IconButton(onClick = onToggleNewChatPanel, enabled = hasChatAccount) {
                    Icon(if (showNewChatPanel) Icons.Filled.Close else Icons.Filled.Add, contentDescription = stringResource(R.string.steam_chat_new))
                }
            }
            if (isSearchActive) {
                OutlinedTextField(
                    value = conversationQuery,
                    onValueChange = onConversationQueryChange,
                    singleLine = true,
                    placeholder = { Text(stringResource(R.string.steam_chat_search)) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                )
            }
        }
        if (voiceState.isActive) {
            VoiceBar(voiceState, onStopVoice, onToggleMicrophone, onToggleOutput, onSelectAudioRoute)
        }
        when {
            !sessionState.isReady -> CenterState { CircularProgressIndicator() }
            !hasChatAccount -> CenterState {
                Text(stringResource(R.string.steam_chat_signed_out), style = MaterialTheme.typography.bodyLarge)
                sessionState.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
                Button(onClick = onOpenAccountDialog) { Text(stringResource(R.string.steam_chat_accounts)) }
            }
            showNewChatPanel -> NewChatPanel(
                isAddingFriend, friendsState, listQuery, pinnedDirectIds, onAddingFriendChange, onFindFriendCandidates,
                onAddFriend, onRespondToInvite, onOpenThread, onRefreshFriends, onCreateGroup,
            )
            else -> {
                val entries = conversationEntries(chatState, groupChatState, friendsById, pinnedDirectIds, pinnedGroupIds, listQuery)
                val loading = chatState.isLoading || groupChatState.isLoading
                val error = chatState.error ?: groupChatState.error
                if (entries.isEmpty() && loading) {
                    // The session list's placeholder rows while it loads.
                    LazyColumn(modifier = Modifier.fillMaxSize()) { items(PLACEHOLDER_ROWS, itemContent = DrabeRixSessionListComposables.sessionItems) }
                } else if (entries.isEmpty()) {
                    CenterState {
                        if (error == null) DrabeRixSessionListComposables.sessionHeader()
                        Text(
                            error ?: stringResource(R.string.steam_chat_no_conversations),
                            color = if (error != null) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        IconButton(onClick = onRefreshConversations, content = if (error != null) DrabeRixSessionListComposables.trailingIcon else DrabeRixSessionListComposables.sessionIcon)
                    }
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(entries, key = { it.stableKey }) { entry ->
                            ConversationRow(entry) {
                                if (entry.type == ConversationType.DIRECT) onOpenThread(entry.id) else onOpenRoom(entry.id, entry.chatId)
                            }
                        }
                    }
                }
            }
        }
    }
}

private fun conversationEntries(
    chatState: SteamSessionsUiState,
    groupChatState: ValbeRiaScreenState,
    friendsById: Map<String, Friend>,
    pinnedDirectIds: Set<String>,
    pinnedGroupIds: Set<String>,
    query: String,
): List<SteamConversationListEntry> {
    val direct = chatState.sessions?.sessions.orEmpty().map { session ->
        val friend = friendsById[session.steamId]
        SteamConversationListEntry(
            type = ConversationType.DIRECT,
            id = session.steamId,
            title = friend?.name?.ifBlank { null } ?: session.steamId,
            subtitle = session.lastMessage,
            timestamp = session.lastMessageTime,
            unreadCount = session.unreadCount,
            pinned = session.steamId in pinnedDirectIds,
            friend = friends.Friend(session.steamId, friend?.name.orEmpty(), friend?.avatarUrl.orEmpty()),
            avatarUrl = friend?.avatarUrl.orEmpty(),
        )
    }
    val groups = groupChatState.groups.map { group ->
        SteamConversationListEntry(
            type = ConversationType.GROUP,
            id = group.groupId,
            chatId = group.defaultChatId,
            title = group.name,
            subtitle = group.lastMessage.orEmpty(),
            timestamp = group.lastActivityAt,
            unreadCount = group.unreadCount,
            pinned = group.groupId in pinnedGroupIds,
            friend = friends.Friend(group.groupId, group.name, group.avatarUrl.orEmpty()),
            avatarUrl = group.avatarUrl.orEmpty(),
            // Who is in the voice chats of the group's rooms; active where the account is among them.
            voiceActive = group.rooms.any { groupChatState.accountId in it.membersInVoice },
            voiceMemberCount = group.rooms.sumOf { it.membersInVoice.size },
        )
    }
    val needle = query.trim()
    return (direct + groups)
        .filter { needle.isEmpty() || it.title.contains(needle, ignoreCase = true) || it.subtitle.contains(needle, ignoreCase = true) }
        .sortedWith(compareByDescending<SteamConversationListEntry> { it.pinned }.thenByDescending { it.timestamp })
}

@Composable
private fun ConversationRow(entry: SteamConversationListEntry, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A group without its own avatar shows the session list's chat icon.
        if (entry.type == ConversationType.GROUP && entry.avatarUrl.isBlank()) {
            Box(modifier = Modifier.size(44.dp), contentAlignment = Alignment.Center) { DrabeRixSessionListComposables.sessionRow() }
        } else if (entry.type == ConversationType.GROUP) {
            SteamGroupAvatarImage(entry.avatarUrl, contentDescription = entry.title, modifier = Modifier.size(44.dp))
        } else {
            entry.friend?.let { FriendAvatar(it, 44) }
        }
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(entry.title, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f, fill = false))
                if (entry.pinned) {
                    Text(" · " + stringResource(R.string.steam_chat_pinned), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
                }
            }
            if (entry.subtitle.isNotBlank()) {
                Text(entry.subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            if (entry.voiceMemberCount > 0) {
                val color = if (entry.voiceActive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                Text(stringResource(R.string.steam_voice_in_voice, entry.voiceMemberCount), style = MaterialTheme.typography.labelSmall, color = color)
            }
        }
        if (entry.unreadCount > 0) Badge { Text(entry.unreadCount.toString()) }
    }
}

@Composable
private fun NewChatPanel(
    isAddingFriend: Boolean,
    friendsState: FriendsState,
    query: String,
    pinnedDirectIds: Set<String>,
    onAddingFriendChange: (Boolean) -> Unit,
    onFindFriendCandidates: (String) -> Unit,
    onAddFriend: (Friend) -> Unit,
    onRespondToInvite: (Friend, Boolean) -> Unit,
    onOpenThread: (String) -> Unit,
    onRefreshFriends: () -> Unit,
    onCreateGroup: () -> Unit,
) {
    var candidateQuery by rememberSaveable { mutableStateOf("") }
    val all = friendsState.friendList?.friends.orEmpty()
    val needle = query.trim()
    val incoming = all.filter { it.status == FriendStatus.REQUEST_INCOMING }
    val friendList = all.filter { it.status == FriendStatus.FRIEND && (needle.isEmpty() || it.name.contains(needle, ignoreCase = true)) }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { onAddingFriendChange(!isAddingFriend) }) {
                    Text(stringResource(if (isAddingFriend) R.string.steam_chat_cancel else R.string.steam_chat_add_friend))
                }
                OutlinedButton(onClick = onCreateGroup) { Text(stringResource(R.string.steam_chat_create_group)) }
                IconButton(onClick = onRefreshFriends) { Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.steam_chat_retry)) }
            }
        }
        if (isAddingFriend) {
            item {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = candidateQuery,
                        onValueChange = { candidateQuery = it },
                        singleLine = true,
                        placeholder = { Text(stringResource(R.string.steam_chat_add_friend_hint)) },
                        modifier = Modifier.weight(1f),
                    )
                    IconButton(onClick = { onFindFriendCandidates(candidateQuery) }, enabled = candidateQuery.isNotBlank()) {
                        Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.steam_chat_search))
                    }
                }
            }
            if (friendsState.search.isSearching) item { CenterState { CircularProgressIndicator() } }
            if (friendsState.search.searched && friendsState.search.results.isEmpty() && !friendsState.search.isSearching) {
                item { CenterState { Text(stringResource(R.string.steam_chat_no_results)) } }
            }
            items(friendsState.search.results, key = { "candidate:" + it.id }) { friend ->
                FriendLine(friend) {
                    when (friend.status) {
                        FriendStatus.FRIEND -> TextButton(onClick = { onOpenThread(friend.id) }) { Text(stringResource(R.string.steam_chat_message)) }
                        FriendStatus.REQUEST_OUTGOING -> Text(stringResource(R.string.steam_chat_request_pending), style = MaterialTheme.typography.labelSmall)
                        else -> TextButton(onClick = { onAddFriend(friend) }, enabled = friendsState.pendingFriendId != friend.id) { Text(stringResource(R.string.steam_chat_add)) }
                    }
                }
            }
        } else {
            if (incoming.isNotEmpty()) {
                item { SectionLabel(stringResource(R.string.steam_chat_requests)) }
                items(incoming, key = { "invite:" + it.id }) { friend ->
                    FriendLine(friend) {
                        TextButton(onClick = { onRespondToInvite(friend, true) }) { Text(stringResource(R.string.steam_chat_accept)) }
                        TextButton(onClick = { onRespondToInvite(friend, false) }) { Text(stringResource(R.string.steam_chat_decline)) }
                    }
                }
            }
            item { SectionLabel(stringResource(R.string.steam_chat_friends)) }
            if (friendList.isEmpty()) {
                item {
                    CenterState {
                        if (friendsState.isLoading) CircularProgressIndicator() else Text(stringResource(R.string.steam_chat_no_friends))
                    }
                }
            }
            // The friends in a row: the friend of a pinned conversation first, the 添加 tile (add a friend) last.
            val rowFriends = friendList.map { friends.Friend(it.id, it.name, it.avatarUrl) }
            item(key = "friends") {
                Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                    FriendsRowContent(rowFriends.firstOrNull { it.steamId in pinnedDirectIds }, rowFriends, { onOpenThread(it.steamId) }, { onAddingFriendChange(true) })
                }
            }
        }
    }
}

@Composable
private fun FriendLine(friend: Friend, onClick: (() -> Unit)? = null, actions: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        FriendAvatar(friends.Friend(friend.id, friend.name, friend.avatarUrl), 36)
        Text(friend.name.ifBlank { friend.id }, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
        actions()
    }
}

@Composable
private fun SectionLabel(text: String) {
    Text(text, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}

@Composable
private fun CenterState(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp)) { content() }
    }
}

@Composable
private fun VoiceBar(
    voiceState: EvmeNiaSessionState,
    onStop: () -> Unit,
    onToggleMicrophone: () -> Unit,
    onToggleOutput: () -> Unit,
    onSelectAudioRoute: (EvmeNiaAudioRoute) -> Unit,
) {
    Surface(color = MaterialTheme.colorScheme.secondaryContainer, modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.steam_voice_active), style = MaterialTheme.typography.labelLarge, modifier = Modifier.weight(1f))
            TextButton(onClick = onToggleMicrophone) {
                Text(stringResource(if (voiceState.microphoneEnabled) R.string.steam_voice_mute else R.string.steam_voice_unmute))
            }
            TextButton(onClick = onToggleOutput) {
                Text(stringResource(if (voiceState.outputEnabled) R.string.steam_voice_output_off else R.string.steam_voice_output_on))
            }
            TextButton(onClick = {
                val routes = EvmeNiaAudioRoute.entries
                onSelectAudioRoute(routes[(voiceState.audioRoute.ordinal + 1) % routes.size])
            }) { Text(voiceState.audioRoute.name) }
            if (voiceState.groupId != null) IconButton(onClick = onStop, content = voicecall.VoiceCallUiSingletons.leaveVoiceLabel)
            else TextButton(onClick = onStop) { Text(stringResource(R.string.steam_voice_stop)) }
        }
    }
}

/**
 * The open conversation: a direct thread (messages, typing, composer) or a group room, or one of
 * its side panels (details with mute and pin, message search, group administration).
 */
@Composable
internal fun DrabeRixConversationPane(
    steamId: String?,
    targetPanel: UserRole?,
    chatAccount: Account?,
    openFriend: Friend?,
    friendsState: FriendsState,
    chatState: SteamSessionsUiState,
    groupChatState: ValbeRiaScreenState,
    presenceState: SteamPresenceUiState,
    voiceState: EvmeNiaSessionState,
    conversationPreferences: DrabeRixConversationPreferences,
    jumpToMessageId: String?,
    share: StoreGameShare?,
    chatViewModel: SteamSessionsViewModel,
    friendsViewModel: FriendsViewModel,
    groupChatViewModel: ValbeRiaViewModel,
    presenceViewModel: SteamPresenceViewModel,
    noticeViewModel: SteamNoticeViewModel,
    voiceController: EvmeNiaSessionController,
    runVoiceAction: (() -> Unit) -> Unit,
    onActivePanel: (UserRole?) -> Unit,
    onCreateGroupWith: (String) -> Unit,
    onOpenConversationDialog: () -> Unit,
    onPreferencesChange: (DrabeRixConversationPreferences) -> Unit,
    onJumpToMessage: (String) -> Unit,
    onPendingShareConsumed: () -> Unit,
    onSelectTab: (Int) -> Unit,
    modifier: Modifier,
) {
    val group = if (steamId == null) groupChatState.groups.firstOrNull { it.groupId == groupChatState.openGroupId } else null
    val persona = steamId?.let { presenceState.personas[it] }
    val title = when {
        steamId == null -> group?.name ?: groupChatState.openGroupId.orEmpty()
        else -> openFriend?.name?.ifBlank { null } ?: persona?.name?.ifBlank { null } ?: steamId
    }
    LaunchedEffect(steamId) { if (steamId != null) presenceViewModel.refresh(listOf(steamId)) }
    Column(modifier = modifier) {
        // A side panel (details, message search) brings its own top bar.
        if (targetPanel == null) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = {
                    if (steamId != null) chatViewModel.closeThread() else groupChatViewModel.closeRoom()
                }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.steam_chat_back)) }
                Column(modifier = Modifier.weight(1f)) {
                    Text(title, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    val status = when {
                        steamId != null && chatState.partnerTyping -> stringResource(R.string.steam_chat_typing)
                        persona?.gameName != null -> persona.gameName
                        persona != null -> stringResource(if (persona.isOnline) R.string.steam_chat_online else R.string.steam_chat_offline)
                        else -> null
                    }
                    status?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                }
                IconButton(onClick = { onActivePanel(UserRole.SEARCH) }) { Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.steam_chat_search)) }
                IconButton(onClick = {
                    // A group's room: its voice chat is offered in the voice dialog.
                    if (voiceState.isActive || steamId == null) onOpenConversationDialog()
                    else runVoiceAction { voiceController.start(steamId, if (steamId == null) groupChatState.openGroupId else null) }
                }) { Icon(Icons.Filled.Call, contentDescription = stringResource(R.string.steam_voice_call)) }
                IconButton(onClick = { onActivePanel(if (steamId == null) UserRole.ADMIN else UserRole.INFO) }) {
                    Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.steam_chat_details))
                }
            }
            HorizontalDivider()
        }
        when (targetPanel) {
            UserRole.INFO, UserRole.ADMIN -> DetailsPanel(
                steamId, title, group, groupChatState, conversationPreferences, onPreferencesChange, onCreateGroupWith, onOpenConversationDialog,
                friendsState, friendsViewModel::performFriendAction, groupChatViewModel, { onActivePanel(null) },
            )
            UserRole.SEARCH -> SearchPanel(if (steamId != null) chatState.messages else groupChatState.roomMessages, { onActivePanel(null) }, onJumpToMessage)
            null -> if (steamId != null) {
                ThreadMessages("${chatState.accountId}:$steamId", chatState.messages, chatState.isThreadLoading, chatAccount, jumpToMessageId, onSelectTab, Modifier.weight(1f))
                ThreadComposer("${chatState.accountId}:$steamId", share, onPendingShareConsumed, chatViewModel::sendMessage, chatAccount, CatalogFilter.Search(steamId)) { chatViewModel.openThread(steamId) }
            } else {
                RoomQuickFilter(group?.rooms.orEmpty(), groupChatState.openChatId, { chatId -> groupChatViewModel.openRoom(groupChatState.openGroupId.orEmpty(), chatId) })
                ThreadMessages("${groupChatState.accountId}:${groupChatState.openGroupId}:${groupChatState.openChatId}", groupChatState.roomMessages, groupChatState.isRoomLoading, chatAccount, jumpToMessageId, onSelectTab, Modifier.weight(1f), groupChatViewModel::updateReaction, groupChatViewModel::deleteMessage)
                ThreadComposer("${groupChatState.accountId}:${groupChatState.openGroupId}:${groupChatState.openChatId}", null, {}, groupChatViewModel::sendRoomMessage, chatAccount,
                    CatalogFilter.Credentials(groupChatState.openGroupId.orEmpty(), groupChatState.openChatId.orEmpty())) {
                    groupChatViewModel.openRoom(groupChatState.openGroupId.orEmpty(), groupChatState.openChatId.orEmpty())
                }
            }
        }
    }
}

/**
 * The composer under an open thread: text and shared games are sent; the account's emoticons, stickers and effects
 * come from [CatalogPageCache], which also uploads a picked attachment into [target] (the friend or the group room);
 * once it is there, [onUploaded] reloads the thread.
 */
@Composable
private fun ThreadComposer(
    draftKey: String,
    pendingShare: StoreGameShare?,
    onPendingShareConsumed: () -> Unit,
    onSend: (String) -> Unit,
    account: Account?,
    target: CatalogFilter,
    onUploaded: () -> Unit,
) {
    val context = LocalContext.current
    val richMedia: CatalogPageCache = viewModel(factory = remember(context) { CatalogPageCache.getInstance(context) })
    val richMediaState by richMedia.uiState.collectAsState()
    LaunchedEffect(account) { richMedia.select(account) }
    LaunchedEffect(target) {
        when (target) {
            is CatalogFilter.Search -> richMedia.setSearch(target.query)
            is CatalogFilter.Credentials -> richMedia.setCredentials(target.user, target.token)
        }
    }
    LaunchedEffect(richMediaState.uploadCompletedAt) { if (richMediaState.uploadCompletedAt != 0L) onUploaded() }
    DrabeRixComposer(
        draftKey = draftKey,
        richMediaState = richMediaState,
        pendingShare = pendingShare,
        onPendingShareConsumed = onPendingShareConsumed,
        onSend = onSend,
        onAttachmentSelected = { richMedia.loadFromUri(it.toString()) },
        onAttachmentSpoilerChanged = richMedia::setRefreshing,
        onUploadAttachment = richMedia::loadDetails,
        onClearAttachment = richMedia::resetState,
        onClearAttachmentFailure = richMedia::clearError,
        onRefreshCatalogs = richMedia::refresh,
    )
}

@Composable
private fun ThreadMessages(
    conversationKey: String,
    messages: List<ChatMessage>,
    loading: Boolean,
    chatAccount: Account?,
    jumpToMessageId: String?,
    onSelectTab: (Int) -> Unit,
    modifier: Modifier,
    onReact: ((ChatMessage, ValbeRiaReactionType, String, Boolean) -> Unit)? = null,
    onDelete: ((ChatMessage) -> Unit)? = null,
) {
    val listState = rememberLazyListState()
    // The reader's place is kept per conversation; the list follows the latest message, and the keyboard's opening.
    val messageIds = remember(messages) { messages.map { it.messageKey } }
    val position by rememberDrabeRixReadingPosition(conversationKey, messageIds, jumpToMessageId, 0, listState)
    DrabeRixAutoScrollToLatestEffect(conversationKey, messageIds.lastOrNull(), false, messages.size, 0, position.unreadCount, position.isRestored, listState)
    DrabeRixImeBottomAnchorEffect(conversationKey, WindowInsets.ime.getBottom(LocalDensity.current), messages.size, 0, messages.any { it.state == ChatDeliveryState.SENDING }, listState)
    Box(modifier = modifier.fillMaxWidth()) {
        when {
            messages.isEmpty() && loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            messages.isEmpty() -> ChatThreadEmptyState(modifier = Modifier.align(Alignment.Center))
            else -> LazyColumn(state = listState, modifier = Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(vertical = 8.dp)) {
                items(messages.size, key = { messages[it].messageKey }) { index ->
                    val message = messages[index]
                    val previous = messages.getOrNull(index - 1)
                    if (message.remoteTime != 0L && (previous == null || previous.remoteTime == 0L || !isSameDate(previous.remoteTime, message.remoteTime))) {
                        ChatDateSeparator(message.remoteTime)
                    }
                    MessageBubble(message, own = chatAccount != null && message.belongsTo(chatAccount.steamId), highlighted = message.messageKey == jumpToMessageId, onSelectTab = onSelectTab,
                        onReact = onReact?.let { react -> { type, name, add -> react(message, type, name, add) } },
                        onDelete = onDelete?.takeIf { chatAccount != null && message.belongsTo(chatAccount.steamId) }?.let { delete -> { delete(message) } })
                }
            }
        }
    }
}

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
private fun MessageBubble(message: ChatMessage, own: Boolean, highlighted: Boolean, onSelectTab: (Int) -> Unit, onReact: ((ValbeRiaReactionType, String, Boolean) -> Unit)? = null, onDelete: (() -> Unit)? = null) {
    val appId = STORE_APP.find(message.text)?.groupValues?.get(1)?.toIntOrNull()
    // A game invite's store link shows the game's name, from the game metadata cache.
    val context = LocalContext.current
    val game by produceState<CacheEntry?>(null, appId) { value = appId?.let { SteamGameDataCache.getInstance(context).loadEntry(it, null) } }
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 3.dp), horizontalArrangement = if (own) Arrangement.End else Arrangement.Start) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = when {
                highlighted -> MaterialTheme.colorScheme.tertiaryContainer
                own -> MaterialTheme.colorScheme.primaryContainer
                else -> MaterialTheme.colorScheme.surfaceContainerHigh
            },
            modifier = Modifier.widthIn(max = 320.dp),
        ) {
            // A group room's message takes reactions: a long press picks one, a chip adds or takes back its own.
            // One's own message also offers 删除, asked once more before it goes.
            var picking by remember { mutableStateOf(false) }
            var deleting by remember { mutableStateOf(false) }
            Column(modifier = Modifier.then(if (onReact != null) Modifier.combinedClickable(onClick = {}, onLongClick = { picking = true }) else Modifier).padding(horizontal = 12.dp, vertical = 8.dp)) {
                Text(message.text, style = MaterialTheme.typography.bodyMedium)
                if (message.reactions.isNotEmpty()) FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    message.reactions.forEach { reaction ->
                        Surface(
                            onClick = { onReact?.invoke(reaction.type, reaction.name, !reaction.hasUserReacted) },
                            enabled = onReact != null,
                            shape = RoundedCornerShape(12.dp),
                            color = if (reaction.hasUserReacted) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface,
                        ) { BubbleTextContent(reaction)() }
                    }
                }
                if (picking && onReact != null) ReactionPicker({ picking = false }, onDelete?.let { { picking = false; deleting = true } }) { type, name -> picking = false; onReact(type, name, true) }
                if (deleting && onDelete != null) AlertDialog(
                    onDismissRequest = { deleting = false },
                    confirmButton = { TextButton(onClick = { deleting = false; onDelete() }, content = ThreadDialogSingletons.lambda5) },
                    dismissButton = { TextButton(onClick = { deleting = false }, content = ThreadDialogSingletons.lambda6) },
                    text = ThreadDialogSingletons.lambda7,
                )
                if (appId != null) {
                    game?.let { Text(it.title, style = MaterialTheme.typography.titleSmall) }
                    TextButton(onClick = { onSelectTab(appId) }) { Text(stringResource(R.string.steam_chat_open_in_store)) }
                }
                val stateText = when (message.state) {
                    ChatDeliveryState.QUEUED, ChatDeliveryState.SENDING, ChatDeliveryState.VERIFYING -> stringResource(R.string.steam_chat_sending)
                    ChatDeliveryState.FAILED_RETRYABLE, ChatDeliveryState.FAILED_PERMANENT -> stringResource(R.string.steam_chat_send_failed)
                    ChatDeliveryState.SENT -> null
                }
                stateText?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            }
        }
    }
}

/**
 * A conversation's details under their top bar (the friend detail screen's back arrow): a group's header (its avatar,
 * which its owner or a member who may change the group's details taps to pick a new picture, its name and member
 * count) and its tagline card, or the friend's name; the mute and pin switches; creating a group with the friend, or
 * the group's voice chat; then the friend detail, or the group's channels and its admin screen.
 */
@Composable
private fun DetailsPanel(
    steamId: String?,
    title: String,
    group: ValbeRiaGroupItem?,
    groupChatState: ValbeRiaScreenState,
    preferences: DrabeRixConversationPreferences,
    onPreferencesChange: (DrabeRixConversationPreferences) -> Unit,
    onCreateGroupWith: (String) -> Unit,
    onOpenVoiceDialog: () -> Unit,
    friendsState: FriendsState,
    onFriendAction: (Friend, FriendAction) -> Unit,
    groupChatViewModel: ValbeRiaViewModel,
    onBack: () -> Unit,
) {
    val contacts = friendsState.friendList?.friends.orEmpty()
    // The picked picture becomes the group's avatar (the view model's updateGroupAvatar, as the screen binds it).
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) UpdateGroupAvatarRef(groupChatViewModel).invoke(uri.toString())
    }
    val admin by groupChatViewModel.adminState.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { (FriendDetailComposables.friendDetailLambda as ComposableLambda).slot() }
            Text(stringResource(R.string.steam_chat_details), style = MaterialTheme.typography.titleMedium)
        }
        HorizontalDivider()
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (group != null) {
                // The members and the account's rights come with the group's admin snapshot, which the details load.
                val snapshot = admin.snapshot?.takeIf { admin.groupId == group.groupId }
                val names = contacts.associateBy { it.id }
                val members = snapshot?.members.orEmpty().map { member ->
                    friends.Friend(member.steamId, names[member.steamId]?.name.orEmpty(), names[member.steamId]?.avatarUrl.orEmpty())
                }
                val mayChange = snapshot?.grants(groupChatState.accountId) { it.canChangeGroupMetadata } == true
                val chat = valberia.Chapter(group.groupId, group.name, group.tagline, group.avatarUrl, snapshot?.members?.size ?: group.memberCount)
                item(key = "header") {
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        ChatInfoHeader(chat, members, mayChange, preferences.muted, pickImage, groupChatState.isUpdatingAvatar)
                    }
                }
                if (group.tagline.isNotBlank()) item(key = "tagline") {
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) { GroupHeaderSection(chat) }
                }
            } else {
                item(key = "name") {
                    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                        Text(title, style = MaterialTheme.typography.titleLarge)
                        steamId?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                    }
                }
            }
            item(key = "switches") {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    SwitchLine(stringResource(R.string.steam_chat_mute), preferences.muted) { onPreferencesChange(preferences.copy(muted = it)) }
                    SwitchLine(stringResource(R.string.steam_chat_pin), preferences.pinned) { onPreferencesChange(preferences.copy(pinned = it)) }
                }
            }
            item(key = "actions") {
                Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (steamId != null) {
                        OutlinedButton(onClick = { onCreateGroupWith(steamId) }) { Text(stringResource(R.string.steam_chat_create_group)) }
                        val friend = contacts.firstOrNull { it.id == steamId } ?: Friend(steamId, title)
                        SteamFriendDetail(friend, friendsState.pendingFriendId != null) { action -> onFriendAction(friend, action) }
                    } else {
                        OutlinedButton(onClick = onOpenVoiceDialog) { Text(stringResource(R.string.steam_voice_call)) }
                    }
                }
            }
            if (group != null) {
                item(key = "channels") { GroupChannelsSection(group, groupChatViewModel) }
                item(key = "admin") { GroupAdminEntry(group, groupChatState.accountId, contacts, groupChatViewModel) }
            }
        }
    }
}

/** A switch with its label; the whole line toggles it. */
@Composable
private fun SwitchLine(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(value = checked, role = Role.Switch, onValueChange = onChange).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}

/**
 * The message history search (its own top bar: back, and the search field with its search icon and 搜索消息): the
 * loaded messages holding the text, a tap jumps to one.
 */
@Composable
private fun SearchPanel(messages: List<ChatMessage>, onBack: () -> Unit, onJumpToMessage: (String) -> Unit) {
    var query by rememberSaveable { mutableStateOf("") }
    val needle = query.trim()
    val hits = if (needle.isEmpty()) emptyList() else messages.filter { it.text.contains(needle, ignoreCase = true) }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { (HistorySearchComposables.historySearchBackLambda as ComposableLambda).slot() }
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                singleLine = true,
                leadingIcon = (HistorySearchComposables.historySearchEmptyLambda as ComposableLambda).slot,
                placeholder = (HistorySearchComposables.historySearchTitleLambda as ComposableLambda).slot,
                modifier = Modifier.weight(1f).padding(end = 12.dp),
            )
        }
        if (needle.isNotEmpty() && hits.isEmpty()) CenterState { Text(stringResource(R.string.steam_chat_no_results)) }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(hits, key = { it.messageKey }) { message ->
                Text(
                    message.text,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth().clickable { onJumpToMessage(message.messageKey) }.padding(horizontal = 16.dp, vertical = 10.dp),
                )
            }
        }
    }
}

/**
 * The chat screen's dialogs: the chat account picker, group creation with chosen friends, the voice
 * dialog of the open conversation, and an incoming voice invite.
 */
@Composable
internal fun DrabeRixDialogs(
    isStandalone: Boolean,
    showAccountDialog: Boolean,
    showCreateGroupDialog: Boolean,
    showConversationDialog: Boolean,
    createGroupMembers: Set<String>,
    chatAccount: Account?,
    sessionState: ChatFailure,
    friendsState: FriendsState,
    groupChatState: ValbeRiaScreenState,
    voiceState: EvmeNiaSessionState,
    sessionRepository: SteamSessionRepository,
    groupChatViewModel: ValbeRiaViewModel,
    voiceController: EvmeNiaSessionController,
    runVoiceAction: (() -> Unit) -> Unit,
    onOpenSettings: () -> Unit,
    onShowAccountDialog: (Boolean) -> Unit,
    onShowCreateGroupDialog: (Boolean) -> Unit,
    onShowConversationDialog: (Boolean) -> Unit,
    onCreateGroupMembers: (Set<String>) -> Unit,
) {
    if (showAccountDialog) {
        val accounts = sessionState.accounts.filter { it.canUseSteamChat() }
        AlertDialog(
            onDismissRequest = { onShowAccountDialog(false) },
            title = { Text(stringResource(R.string.steam_chat_accounts)) },
            text = {
                if (accounts.isEmpty()) {
                    Text(stringResource(R.string.steam_chat_signed_out))
                } else {
                    Column {
                        accounts.forEach { account ->
                            Row(
                                modifier = Modifier.fillMaxWidth().clickable {
                                    sessionRepository.selectAccount(account.id)
                                    onShowAccountDialog(false)
                                }.padding(vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(account.name, modifier = Modifier.weight(1f))
                                if (account.id == chatAccount?.id) Text("✓", color = MaterialTheme.colorScheme.primary)
                            }
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    onShowAccountDialog(false)
                    onOpenSettings()
                }) { Text(stringResource(R.string.steam_chat_manage_accounts)) }
            },
            dismissButton = { TextButton(onClick = { onShowAccountDialog(false) }) { Text(stringResource(R.string.steam_session_close)) } },
        )
    }
    if (showCreateGroupDialog) {
        var name by rememberSaveable { mutableStateOf("") }
        val friendList = friendsState.friendList?.friends.orEmpty().filter { it.status == FriendStatus.FRIEND }
        AlertDialog(
            onDismissRequest = {
                onShowCreateGroupDialog(false)
                onCreateGroupMembers(emptySet())
            },
            title = { Text(stringResource(R.string.steam_chat_create_group)) },
            text = {
                Column {
                    OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true, label = { Text(stringResource(R.string.steam_chat_group_name)) })
                    Spacer(Modifier.size(8.dp))
                    LazyColumn(modifier = Modifier.fillMaxWidth().padding(top = 4.dp).size(width = 320.dp, height = 240.dp)) {
                        items(friendList, key = { it.id }) { friend ->
                            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                                Checkbox(
                                    checked = friend.id in createGroupMembers,
                                    onCheckedChange = { checked -> onCreateGroupMembers(if (checked) createGroupMembers + friend.id else createGroupMembers - friend.id) },
                                )
                                Text(friend.name.ifBlank { friend.id }, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            }
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(
                    enabled = name.isNotBlank() && !groupChatState.isLoading,
                    onClick = { groupChatViewModel.createGroup(name.trim(), createGroupMembers) },
                ) { Text(stringResource(R.string.steam_chat_create)) }
            },
            dismissButton = {
                TextButton(onClick = {
                    onShowCreateGroupDialog(false)
                    onCreateGroupMembers(emptySet())
                }) { Text(stringResource(R.string.steam_chat_cancel)) }
            },
        )
    }
    if (showConversationDialog) {
        // The open group room's voice chat, offered only where VoiceChatUtils finds it joinable.
        val room = groupChatState.groups.firstOrNull { it.groupId == groupChatState.openGroupId }?.rooms?.firstOrNull { it.id == groupChatState.openChatId }
        val joinable = room != null && app.audio.VoiceChatUtils.isVoiceChatJoinable(
            evmenia.EvmeNiaTargetType.GROUP,
            room.id,
            isEnabled = room.type == valberia.ValbeRiaRoomType.VOICE,
            isReady = voiceState.realtimeConnected && !voiceState.isConnecting,
            isOwner = false, // a group room's voice chat is open to every member; owners matter for other targets only
            isSupported = voiceState.steamId == groupChatState.accountId,
        )
        AlertDialog(
            onDismissRequest = { onShowConversationDialog(false) },
            icon = voicecall.VoiceCallUiSingletons.voiceHeaderRow.takeIf { room != null },
            title = { Text(stringResource(R.string.steam_voice_call)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(if (voiceState.isActive) R.string.steam_voice_active else R.string.steam_voice_idle))
                    if (room != null) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            voicecall.VoiceCallUiSingletons.voiceFooterRow()
                            Text(stringResource(R.string.steam_voice_room_members, room.name, room.membersInVoice.size))
                        }
                    }
                    if (voiceState.isActive) {
                        SwitchLine(stringResource(R.string.steam_voice_microphone), voiceState.microphoneEnabled) { voiceController.toggleMicrophone() }
                        SwitchLine(stringResource(R.string.steam_voice_output), voiceState.outputEnabled) { voiceController.toggleOutput() }
                    }
                }
            },
            confirmButton = {
                if (voiceState.isActive && voiceState.chatId != null && voiceState.chatId == room?.id) {
                    Button(onClick = {
                        voiceController.stop()
                        onShowConversationDialog(false)
                    }, content = voicecall.VoiceCallUiSingletons.leaveButtonLabel)
                } else if (voiceState.isActive) {
                    TextButton(onClick = {
                        voiceController.stop()
                        onShowConversationDialog(false)
                    }) { Text(stringResource(R.string.steam_voice_stop)) }
                } else if (joinable) {
                    Button(onClick = {
                        onShowConversationDialog(false)
                        runVoiceAction { voiceController.start(null, groupChatState.openGroupId, room?.id) }
                    }, content = voicecall.VoiceCallUiSingletons.joinButtonLabel)
                }
            },
            dismissButton = { TextButton(onClick = { onShowConversationDialog(false) }) { Text(stringResource(R.string.steam_session_close)) } },
        )
    }
    val incoming = voiceState.incoming
    if (incoming != null) {
        AlertDialog(
            onDismissRequest = voiceController::declineIncoming,
            title = DrabeRixScreenDialogsComposables.inviteText,
            text = { Text(incoming.partnerSteamId) },
            confirmButton = {
                Button(onClick = { runVoiceAction(voiceController::acceptIncoming) }, content = DrabeRixScreenDialogsComposables.acceptButton)
            },
            dismissButton = {
                OutlinedButton(onClick = voiceController::declineIncoming, content = DrabeRixScreenDialogsComposables.rejectButton)
            },
        )
    }
}

/**
 * The open group's channels (its rooms) for the group's administration: each can move up or down, be renamed or
 * deleted, and a new one can be created, through the group chat view model.
 */
@Composable
private fun GroupChannelsSection(group: ValbeRiaGroupItem, viewModel: ValbeRiaViewModel) {
    var creating by remember { mutableStateOf(false) }
    var renaming by remember { mutableStateOf<ValbeRiaRoom?>(null) }
    var deleting by remember { mutableStateOf<ValbeRiaRoom?>(null) }
    var editing by remember { mutableStateOf(false) }
    val rooms = group.rooms.sortedBy { it.position }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        OutlinedButton(onClick = { editing = true }) { Text(stringResource(R.string.steam_group_edit)) }
        rooms.forEachIndexed { index, room ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(room.name, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
                // Moving up puts the room after the one two places above it (or at the top).
                if (index > 0) IconButton(onClick = { viewModel.reorderChannel(room.id, rooms.getOrNull(index - 2)?.id.orEmpty()) }, content = SteamGroupChannelLambdas.moveUpIcon)
                if (index < rooms.lastIndex) IconButton(onClick = { viewModel.reorderChannel(room.id, rooms[index + 1].id) }, content = SteamGroupChannelLambdas.moveDownIcon)
                IconButton(onClick = { renaming = room }, content = SteamGroupChannelLambdas.renameIcon)
                IconButton(onClick = { deleting = room }, content = SteamGroupChannelLambdas.deleteIcon)
            }
        }
        OutlinedButton(onClick = { creating = true }, content = SteamGroupChannelLambdas.outlinedCreateButton)
    }
    if (creating) {
        ChannelNameDialog(SteamGroupChannelLambdas.createChannelTitle, SteamGroupChannelLambdas.channelNameTitle, "",
            SteamGroupChannelLambdas.createButton, SteamGroupChannelLambdas.cancelButton, { creating = false }) { name ->
            viewModel.createChannel(name, false)
            creating = false
        }
    }
    renaming?.let { room ->
        ChannelNameDialog(SteamGroupChannelLambdas.renameChannelTitle, SteamGroupChannelLambdas.channelNameLabel, room.name,
            SteamGroupChannelLambdas.saveButton, SteamGroupChannelLambdas.cancelTextButton, { renaming = null }) { name ->
            viewModel.renameChannel(room.id, name)
            renaming = null
        }
    }
    if (editing) {
        var name by remember { mutableStateOf(group.name) }
        var tagline by remember { mutableStateOf(group.tagline) }
        AlertDialog(
            onDismissRequest = { editing = false },
            title = { Text(stringResource(R.string.steam_group_edit)) },
            text = {
                Column {
                    OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true, label = { Text(stringResource(R.string.steam_group_name)) })
                    OutlinedTextField(value = tagline, onValueChange = { tagline = it }, label = { Text(stringResource(R.string.steam_group_tagline)) })
                }
            },
            confirmButton = {
                TextButton(onClick = { viewModel.updateGroup(name, tagline); editing = false }, enabled = name.isNotBlank(), content = SteamGroupChannelLambdas.saveButton)
            },
            dismissButton = { TextButton(onClick = { editing = false }, content = SteamGroupChannelLambdas.cancelTextButton) },
        )
    }
    deleting?.let { room ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            title = SteamGroupChannelLambdas.deleteChannelQuestion,
            text = { Text(room.name) },
            confirmButton = {
                TextButton(onClick = { viewModel.deleteChannel(room.id); deleting = null }, content = SteamGroupChannelLambdas.resourceTextButton)
            },
            dismissButton = { TextButton(onClick = { deleting = null }, content = SteamGroupChannelLambdas.secondTextButton) },
        )
    }
}

/** A channel's name asked for in a dialog with [title], its field labelled [label] and starting at [initial]. */
@Composable
private fun ChannelNameDialog(
    title: @Composable () -> Unit,
    label: @Composable () -> Unit,
    initial: String,
    confirm: @Composable RowScope.() -> Unit,
    dismiss: @Composable RowScope.() -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    var name by remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true, label = label) },
        confirmButton = { TextButton(onClick = { onConfirm(name) }, enabled = name.isNotBlank(), content = confirm) },
        dismissButton = { TextButton(onClick = onDismiss, content = dismiss) },
    )
}

/** The account's emoticons and stickers (the composer's catalog) to react with, picking one adds it; [onDelete] offers 删除. */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
private fun ReactionPicker(onDismiss: () -> Unit, onDelete: (() -> Unit)?, onPick: (ValbeRiaReactionType, String) -> Unit) {
    val context = LocalContext.current
    val catalog by viewModel<CatalogPageCache>(factory = remember(context) { CatalogPageCache.getInstance(context) }).uiState.collectAsState()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { if (onDelete != null) TextButton(onClick = onDelete, content = ThreadDialogSingletons.lambda5) },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text(stringResource(R.string.steam_group_add_reaction)) },
        text = {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                catalog.emoticons.forEach { TextButton(onClick = { onPick(ValbeRiaReactionType.EMOTICON, it.chatCode) }) { Text(it.chatCode) } }
                catalog.stickers.forEach { TextButton(onClick = { onPick(ValbeRiaReactionType.STICKER, it.name) }) { Text(it.cleanName) } }
            }
        },
    )
}

/**
 * The open group's admin screen (members, roles, invites, bans, share links), opened from its details over the whole
 * window; its snapshot and changes go through the group chat view model.
 */
@Composable
private fun GroupAdminEntry(group: ValbeRiaGroupItem, selfSteamId: String, contacts: List<Friend>, viewModel: ValbeRiaViewModel) {
    var open by remember { mutableStateOf(false) }
    OutlinedButton(onClick = { open = true; viewModel.loadAdminSnapshot() }, modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.steam_group_admin))
    }
    if (open) {
        val admin by viewModel.adminState.collectAsState()
        androidx.compose.ui.window.Dialog(
            onDismissRequest = { open = false },
            properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false),
        ) {
            Surface(modifier = Modifier.fillMaxSize()) {
                app.binding.SteamGroupAdminScreen(
                    group = valberia.Chapter(group.groupId, group.name, group.tagline),
                    snapshot = admin.snapshot?.takeIf { admin.groupId == group.groupId },
                    friends = contacts.map { friends.Friend(it.id, it.name) },
                    selfSteamId = selfSteamId,
                    isLoading = admin.isLoading,
                    isBusy = admin.isBusy,
                    createdLink = admin.createdLink,
                    onBack = { open = false },
                    onRefresh = viewModel::loadAdminSnapshot,
                    onCreateLink = viewModel::createInviteLink,
                    onDeleteLink = viewModel::deleteInviteLink,
                    onRevokeInvite = viewModel::revokeInvite,
                    onSetBan = viewModel::setBanState,
                    onModerate = viewModel::moderate,
                    onSetMemberRole = viewModel::setMemberRole,
                    onCloseCreatedLink = viewModel::clearCreatedLink,
                    onCreateRole = viewModel::createRole,
                    onRenameRole = viewModel::renameRole,
                    onDeleteRole = viewModel::deleteRole,
                    onSaveRoleActions = viewModel::replaceRoleActions,
                )
            }
        }
    }
}
