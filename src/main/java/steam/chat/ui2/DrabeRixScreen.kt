/*
 * Hosts the Steam chat screen: it obtains the session repository, five view models and the voice
 * controller, picks an account that can use chat, and binds that account into each of them once a
 * session is active. UI flags for panels, dialogs and search live in local remembered state and
 * are passed down as values plus setter lambdas to the list pane, conversation pane, back handler
 * and dialogs. Effects turn view model results and errors into toasts, report unread totals to the
 * host and mirror lifecycle foreground state. AnimatedContent picks the list alone, two panes or
 * the conversation alone from the open direct thread, open group chat and active panel.
 * Per-conversation preferences are read from the store whenever the open conversation changes and
 * saved back on every update.
 */
package steam.chat.ui2

import accounts.canUseSteamChat
import adaptive.currentSteamChatLayout
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import chat.SteamSessionsViewModel
import steam.chat2.DrabeRixConversationId
import steam.chat2.DrabeRixConversationPreferences
import conversation.SteamChatConversationType
import app.steam.chat.ConversationStore as DrabeRixPreferencesStore
import friendsapi.FriendAction
import friends.FriendsViewModel
import groupchat.ValbeRiaViewModel
import motion.steamChatEnterTransition
import motion.steamChatExitTransition
import notices.SteamNoticeViewModel
import presence.SteamPresenceViewModel
import app.zenlazo.StoreGameShare as SteamSharePayload
import sheets.SteamAccountSessionSheet
import raltatix.ru.monica.steam.data.SteamSessionRepository
import theme.LocalAnimationsEnabled
import steam.voice.EvmeNiaSessionController

/**
 * Every parameter has a default so the screen can be embedded anywhere; the host-supplied
 * searchQuery only filters the list when isStandalone is false, and the callbacks let the host
 * clear one-shot inputs and observe unread count, sync activity and session sheet results.
 */
@Composable
fun DrabeRixScreen(
    searchQuery: String = "",
    groupId: Long = 0L,
    isStandalone: Boolean = false,
    initialSteamId: String? = null,
    onInitialSteamIdConsumed: () -> Unit = {},
    pendingShare: SteamSharePayload? = null,
    pendingShareSteamId: String? = null,
    onPendingShareConsumed: () -> Unit = {},
    onUnreadCountChanged: (Int) -> Unit = {},
    onSyncActiveChanged: (Boolean) -> Unit = {},
    onSessionSheetResult: (Boolean) -> Unit = {},
    onSelectTab: (Int) -> Unit = {},
    onOpenSettings: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val animationsEnabled = LocalAnimationsEnabled.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on context, so a new context fetches the repository again; sessionState then drives
    // account choice and every binding effect below.
    val sessionRepository = remember(context) { SteamSessionRepository.getInstance(context) }
    val sessionState by sessionRepository.state.collectAsState()

    // The remembered factory is only used when the view model is first created; later
    // recompositions get the same instance from the owning ViewModelStore.
    val friendsViewModel: FriendsViewModel = viewModel(
        factory = remember(context) { FriendsViewModel.factory(context) },
    )
    val chatViewModel: SteamSessionsViewModel = viewModel(
        factory = remember(context) { SteamSessionsViewModel.factory(context) },
    )
    val groupChatViewModel: ValbeRiaViewModel = viewModel(
        factory = remember(context) { ValbeRiaViewModel.factory(context) },
    )
    val presenceViewModel: SteamPresenceViewModel = viewModel(
        factory = remember(context) { SteamPresenceViewModel.factory(context) },
    )
    val noticeViewModel: SteamNoticeViewModel = viewModel(
        factory = remember(context) { SteamNoticeViewModel.factory(context) },
    )

    val friendsState by friendsViewModel.uiState.collectAsState()
    val chatState by chatViewModel.uiState.collectAsState()
    val groupChatState by groupChatViewModel.uiState.collectAsState()
    val presenceState by presenceViewModel.uiState.collectAsState()
    val voiceController = remember(context) { EvmeNiaSessionController.getInstance(context) }
    val voiceState by voiceController.state.collectAsState()

    // Voice action waiting for the microphone permission result
    var pendingVoiceAction by remember { mutableStateOf<(() -> Unit)?>(null) }
    // The callback takes the pending action and clears it before running it, so a denied request
    // drops the action and a later grant cannot run a stale one.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val action = pendingVoiceAction
        pendingVoiceAction = null
        if (granted && action != null) {
            action()
        }
    }

    // Runs the action right away when the microphone permission is granted, otherwise after asking for it
    fun runVoiceAction(action: () -> Unit) {
        if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            action()
        } else {
            // Only one action waits at a time; a second request made before the result arrives
            // replaces the first.
            pendingVoiceAction = action
            permissionLauncher.launch("android.permission.RECORD_AUDIO")
        }
    }

    // Recomputed only when the accounts list changes, not on every recomposition.
    val chatAccounts = remember(sessionState.accounts) {
        sessionState.accounts.filter { it.canUseSteamChat() }
    }
    val selectedAccount = sessionState.accounts.firstOrNull { it.id == sessionState.selectedAccountId }
    // Prefers the selected account if it can use chat, otherwise the first one that can; e.g.
    // accounts A (no chat), B and C with A selected give B, and no capable account gives null.
    val chatAccount = chatAccounts.firstOrNull { selectedAccount != null && it.id == selectedAccount.id }
        ?: chatAccounts.firstOrNull()
    // Null until the friend list has loaded or when the open thread is not a friend.
    val openFriend = friendsState.friendList?.friends?.firstOrNull { it.steamId == chatState.openSteamId }

    val preferencesStore = remember(context) { DrabeRixPreferencesStore(context) }
    // rememberSaveable values survive configuration changes, while the remember values below reset
    // when the screen is recreated.
    var conversationQuery by rememberSaveable { mutableStateOf("") }
    var isSearchActive by rememberSaveable { mutableStateOf(false) }
    var showAccountDialog by rememberSaveable { mutableStateOf(false) }
    var showNewChatPanel by rememberSaveable { mutableStateOf(false) }
    var isAddingFriend by rememberSaveable { mutableStateOf(false) }
    var showSessionSheet by rememberSaveable { mutableStateOf(false) }
    var showCreateGroupDialog by rememberSaveable { mutableStateOf(false) }
    var showConversationDialog by rememberSaveable { mutableStateOf(false) }
    var createGroupMembers by remember { mutableStateOf(emptySet<String>()) }
    var activePanel by remember { mutableStateOf<UserRole?>(null) }
    var jumpToMessageId by remember { mutableStateOf<String?>(null) }
    var conversationPreferences by remember { mutableStateOf(DrabeRixConversationPreferences()) }

    // A direct thread wins over a group room when both ids are set; the result keys the preference
    // reload below and is the target for saving preferences.
    val currentConversation = if (chatState.openSteamId != null) {
        DrabeRixConversationId(
            chatState.accountId,
            SteamChatConversationType.DIRECT,
            chatState.openSteamId ?: "",
        )
    } else if (groupChatState.openGroupId != null) {
        DrabeRixConversationId(
            groupChatState.accountId,
            SteamChatConversationType.GROUP,
            groupChatState.openGroupId ?: "",
        )
    } else {
        null
    }

    // Runs on every conversation switch: loads stored preferences or defaults, and resets the side
    // panel and jump target so they do not carry over to the new conversation.
    LaunchedEffect(currentConversation) {
        conversationPreferences = currentConversation?.let { preferencesStore.read(it) }
            ?: DrabeRixConversationPreferences()
        activePanel = null
        jumpToMessageId = null
    }

    // Reads each session's stored preferences to find pinned ones; conversationPreferences is only
    // a key, so toggling a pin in the open conversation recomputes the list.
    val pinnedDirectIds = remember(chatState.sessions, conversationPreferences, chatState.accountId) {
        (chatState.sessions?.sessions ?: emptyList()).mapNotNull { session ->
            val id = DrabeRixConversationId(chatState.accountId, SteamChatConversationType.DIRECT, session.steamId)
            session.steamId.takeIf { preferencesStore.read(id).pinned }
        }.toSet()
    }
    val pinnedGroupIds = remember(groupChatState.groups, conversationPreferences, groupChatState.accountId) {
        groupChatState.groups.mapNotNull { group ->
            val id = DrabeRixConversationId(groupChatState.accountId, SteamChatConversationType.GROUP, group.groupId)
            group.groupId.takeIf { preferencesStore.read(id).pinned }
        }.toSet()
    }
    val listQuery = if (isStandalone) conversationQuery else searchQuery

    // Writes the fallback chat account back as the selected account when the selection cannot
    // chat; once they match nothing is written, so the effect does not loop.
    LaunchedEffect(sessionState.selectedAccountId, chatAccount?.id) {
        val account = chatAccount
        if (account != null && account.id != sessionState.selectedAccountId) {
            sessionRepository.selectAccount(account.id)
        }
    }

    // Keyed on the credential fields, so a new session id or access token rebinds all five view
    // models; nothing binds until the repository reports an active session.
    LaunchedEffect(
        sessionState.isReady,
        chatAccount?.id,
        chatAccount?.steamId,
        chatAccount?.sessionId,
        chatAccount?.accessToken,
    ) {
        if (!sessionState.hasActiveSession()) return@LaunchedEffect
        chatViewModel.bindAccount(chatAccount)
        groupChatViewModel.bindAccount(chatAccount)
        presenceViewModel.bindAccount(chatAccount)
        noticeViewModel.bindAccount(chatAccount)
        friendsViewModel.bindAccount(chatAccount)
        isAddingFriend = false
    }

    // Uses fewer keys than the effect above, so an access token change alone does not rebind the
    // voice controller.
    LaunchedEffect(sessionState.isReady, chatAccount?.id, chatAccount?.steamId, chatAccount?.sessionId) {
        if (!sessionState.hasActiveSession()) return@LaunchedEffect
        val account = chatAccount
        if (account != null) {
            voiceController.bindAccount(account)
        }
    }

    // Stops a running voice session when the chat account's steamId differs from the session's,
    // e.g. after switching accounts; voiceState is read but is not a key, so the check runs only
    // on account or readiness changes.
    LaunchedEffect(sessionState.isReady, chatAccount?.id, chatAccount?.steamId) {
        if (!sessionState.hasActiveSession()) return@LaunchedEffect
        if (voiceState.isActive) {
            if (chatAccount?.steamId != voiceState.steamId) {
                voiceController.stop()
            }
        }
    }

    // Collects notice events as toasts for as long as this view model instance stays in
    // composition.
    LaunchedEffect(noticeViewModel) {
        noticeViewModel.events.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    LaunchedEffect(friendsState.actionResult) {
        val result = friendsState.actionResult ?: return@LaunchedEffect
        // Order matters: an ADD action succeeds first, then any other action, then an invite
        // response, then a generic success; failures show the returned message unless it is null
        // or blank.
        val message = when {
            result.success && result.action == FriendAction.ADD ->
                context.getString(R.string.steam_friend_request_sent)
            result.success && result.action != null ->
                context.getString(R.string.steam_friend_action_done)
            result.success && result.isInviteResponse ->
                context.getString(R.string.steam_friend_invite_responded)
            result.success ->
                context.getString(R.string.steam_friend_operation_succeeded)
            else -> result.message?.takeIf { !it.isBlank() }
                ?: context.getString(R.string.steam_friend_operation_failed)
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        // Clearing the result nulls the key, so the effect reruns, returns early and the same
        // toast is not shown twice.
        friendsViewModel.clearActionResult()
    }

    LaunchedEffect(voiceState.error) {
        val error = voiceState.error ?: return@LaunchedEffect
        // Errors that mention microphone permission, in any letter case, get a fixed message;
        // others are shown as they are.
        val message = if (error.contains("Microphone permission", ignoreCase = true)) {
            "\u9700\u8981\u9ea6\u514b\u98ce\u6743\u9650\u624d\u80fd\u4f7f\u7528 Steam \u8bed\u97f3\u804a\u5929"
        } else {
            error
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        voiceController.clearError()
    }

    // Sync and refresh scheduling is handed off with the current states and view models, and sync
    // activity is reported through onSyncActiveChanged.
    DrabeRixSyncEffects(
        chatState,
        groupChatState,
        presenceState.lastUpdatedAt,
        groupId,
        chatViewModel,
        groupChatViewModel,
        presenceViewModel,
        friendsViewModel,
        onSyncActiveChanged,
    )

    // Waits until a chat account exists, since chatAccount id is a key; blank ids are ignored, and
    // the host is told once the thread is opened so it can clear the id.
    LaunchedEffect(initialSteamId, chatAccount?.id) {
        val steamId = initialSteamId?.takeIf { !it.isBlank() } ?: return@LaunchedEffect
        if (chatAccount != null) {
            showNewChatPanel = false
            isAddingFriend = false
            chatViewModel.openThread(steamId)
            onInitialSteamIdConsumed()
        }
    }

    LaunchedEffect(chatState.unreadCount, groupChatState.groups) {
        // e.g. 3 unread direct messages and groups with 2 and 5 unread report 10.
        onUnreadCountChanged(chatState.unreadCount + groupChatState.groups.sumOf { it.unreadCount })
    }

    // After a group is created its id waits here until it shows up in the group list; the groups
    // key reruns the effect when a reload brings it in.
    LaunchedEffect(groupChatState.pendingOpenGroupId, groupChatState.groups) {
        val pendingGroupId = groupChatState.pendingOpenGroupId ?: return@LaunchedEffect
        val group = groupChatState.groups.firstOrNull { it.groupId == pendingGroupId }
        // Closes dialogs, panels and any direct thread before opening the group's default chat,
        // then clears the pending id so it opens only once.
        if (group != null) {
            showCreateGroupDialog = false
            showNewChatPanel = false
            isAddingFriend = false
            createGroupMembers = emptySet()
            activePanel = null
            chatViewModel.closeThread()
            groupChatViewModel.openRoom(group.groupId, group.defaultChatId)
            Toast.makeText(context, R.string.steam_group_created, Toast.LENGTH_SHORT).show()
            groupChatViewModel.clearPendingOpen()
        } else if (!groupChatState.isLoading && !groupChatState.isRefreshing) {
            groupChatViewModel.loadGroups()
        }
    }

    LaunchedEffect(groupChatState.error) {
        val error = groupChatState.error
        if (error != null) {
            // The error is cleared after the toast so it is not shown again when the screen
            // recomposes.
            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
            groupChatViewModel.clearError()
        }
    }

    LaunchedEffect(activePanel, groupChatState.openGroupId) {
        // Admin data is loaded only while the ADMIN panel is shown for an open group.
        if (activePanel == UserRole.ADMIN && groupChatState.openGroupId != null) {
            groupChatViewModel.loadAdminData()
        }
    }

    // Mirrors ON_START and ON_STOP into both view models' foreground state; the initial state is
    // set directly from the current lifecycle state, and disposing marks both as background.
    DisposableEffect(lifecycleOwner, chatViewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> chatViewModel.setForeground(true)
                Lifecycle.Event.ON_STOP -> chatViewModel.setForeground(false)
                else -> Unit
            }
            when (event) {
                Lifecycle.Event.ON_START -> groupChatViewModel.setForeground(true)
                Lifecycle.Event.ON_STOP -> groupChatViewModel.setForeground(false)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        chatViewModel.setForeground(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        groupChatViewModel.setForeground(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            chatViewModel.setForeground(false)
            groupChatViewModel.setForeground(false)
        }
    }

    // The back handler gets the current flags and setters; leaving add-friend mode through it also
    // clears friend candidates.
    DrabeRixBackHandler(
        isStandalone,
        showNewChatPanel,
        isAddingFriend,
        activePanel,
        chatState.openSteamId != null,
        groupChatState.openChatId != null,
        { showNewChatPanel = it },
        { adding ->
            isAddingFriend = adding
            if (!adding) {
                friendsViewModel.clearCandidates()
            }
        },
        { activePanel = it },
        chatViewModel::closeThread,
        groupChatViewModel::closeRoom,
    )

    val layout = currentSteamChatLayout()

    // A local composable so the single-pane and two-pane layouts render the same list pane with
    // different modifiers.
    @Composable
    fun renderConversationList(modifier: Modifier) {
        DrabeRixListPane(
            isStandalone,
            showNewChatPanel,
            isAddingFriend,
            conversationQuery,
            isSearchActive,
            sessionState,
            friendsState,
            chatState,
            groupChatState,
            voiceState,
            listQuery,
            pinnedDirectIds,
            pinnedGroupIds,
            { conversationQuery = it },
            { active ->
                isSearchActive = active
                // Leaving search also clears the typed query.
                if (!active) {
                    conversationQuery = ""
                }
            },
            { showAccountDialog = true },
            {
                isAddingFriend = false
                // Toggling the new chat panel always leaves add-friend mode.
                showNewChatPanel = !showNewChatPanel
            },
            { adding ->
                isAddingFriend = adding
                // Entering add-friend mode forces the new chat panel open and ends any
                // conversation search.
                if (adding) {
                    showNewChatPanel = true
                    isSearchActive = false
                    conversationQuery = ""
                } else {
                    friendsViewModel.clearCandidates()
                }
            },
            { showSessionSheet = true },
            friendsViewModel::findFriendCandidates,
            { friend -> friendsViewModel.requestFriendAction(friend, FriendAction.ADD) },
            friendsViewModel::respondToInvite,
            { steamId ->
                showNewChatPanel = false
                isAddingFriend = false
                // The group room is closed before the thread opens, so only one conversation is
                // open at a time.
                groupChatViewModel.closeRoom()
                chatViewModel.openThread(steamId)
            },
            { roomGroupId, chatId ->
                chatViewModel.closeThread()
                groupChatViewModel.openRoom(roomGroupId, chatId)
            },
            friendsViewModel::refresh,
            {
                // Pull-to-refresh reloads both direct sessions and group lists.
                chatViewModel.refreshSessions()
                groupChatViewModel.loadGroups()
            },
            { showCreateGroupDialog = true },
            voiceController::stop,
            voiceController::toggleMicrophone,
            voiceController::toggleOutput,
            voiceController::selectAudioRoute,
            modifier,
        )
    }

    @Composable
    fun renderSelectedConversation(steamId: String?, targetPanel: UserRole?, modifier: Modifier) {
        // The pending share goes only to the conversation whose steamId matches; when both ids are
        // null, as with a group chat open and no share target, the share is passed as well.
        val share = if (steamId == pendingShareSteamId) pendingShare else null
        DrabeRixConversationPane(
            steamId,
            targetPanel,
            chatAccount,
            openFriend,
            friendsState,
            chatState,
            groupChatState,
            presenceState,
            voiceState,
            conversationPreferences,
            jumpToMessageId,
            share,
            chatViewModel,
            friendsViewModel,
            groupChatViewModel,
            presenceViewModel,
            noticeViewModel,
            voiceController,
            ::runVoiceAction,
            { activePanel = it },
            { memberSteamId ->
                createGroupMembers = setOf(memberSteamId)
                showCreateGroupDialog = true
            },
            { showConversationDialog = true },
            { updated ->
                conversationPreferences = updated
                if (currentConversation != null) {
                    preferencesStore.save(currentConversation, updated)
                }
            },
            { messageId ->
                jumpToMessageId = messageId
                activePanel = null
            },
            onPendingShareConsumed,
            onSelectTab,
            modifier,
        )
    }

    // Any change to the open thread, open group chat or panel counts as a new target and plays the
    // enter and exit transitions.
    AnimatedContent(
        targetState = Triple(chatState.openSteamId, groupChatState.openChatId, activePanel),
        modifier = modifier.fillMaxSize(),
        transitionSpec = {
            steamChatEnterTransition(animationsEnabled) togetherWith steamChatExitTransition(animationsEnabled)
        },
        label = "DrabeRixNavigation",
    ) { (targetSteamId, targetChatId, targetPanel) ->
        if (targetSteamId == null && targetChatId == null) {
            // The list fills the screen only when no direct thread and no group chat is open.
            renderConversationList(Modifier.fillMaxSize())
        } else if (layout.useTwoPane) {
            // Two-pane mode gives the list the width supplied by the layout and lets the
            // conversation take the remaining space through weight.
            Row(modifier = Modifier.fillMaxSize()) {
                renderConversationList(Modifier.width(layout.listPaneWidth.dp))
                renderSelectedConversation(
                    targetSteamId,
                    targetPanel,
                    Modifier.weight(1f).fillMaxSize(),
                )
            }
        } else {
            // On single-pane layouts an open conversation replaces the list entirely.
            renderSelectedConversation(targetSteamId, targetPanel, Modifier.fillMaxSize())
        }
    }

    // Dialogs are drawn above the animated content and get their visibility flags back through the
    // setter lambdas.
    DrabeRixDialogs(
        isStandalone,
        showAccountDialog,
        showCreateGroupDialog,
        showConversationDialog,
        createGroupMembers,
        chatAccount,
        sessionState,
        friendsState,
        groupChatState,
        voiceState,
        sessionRepository,
        groupChatViewModel,
        voiceController,
        ::runVoiceAction,
        onOpenSettings,
        { showAccountDialog = it },
        { showCreateGroupDialog = it },
        { showConversationDialog = it },
        { createGroupMembers = it },
    )

    if (showSessionSheet) {
        // The sheet reports its result to the host and hides itself through the dismiss lambda.
        SteamAccountSessionSheet(
            chatAccount,
            onSessionSheetResult,
            { showSessionSheet = false },
        )
    }
}
