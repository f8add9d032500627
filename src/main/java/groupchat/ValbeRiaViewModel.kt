package groupchat

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.delivery.GroupChatFlowProvider
import app.delivery.RecordRepository
import app.delivery.RecordStorage
import app.error.SteamCmClient
import app.reader.OutboxCompleteRunner
import app.reader.isConnectionError
import app.reader.loadAndDeliverOutbox
import app.reader.logGroupWriteFailure
import app.reader.userMessage
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import raltatix.ru.monica.steam.data.SteamSessionRepository
import session.ChatEventSink
import session.SessionHelper
import steam.chat.ChatDeliveryState
import steam.chat.ChatMessage
import valberia.ChatFlowProvider
import valberia.SteamGateway
import valberia.ValbeRiaChannelCreateRequest
import valberia.ValbeRiaCreateRequest
import valberia.ValbeRiaRoom
import valberia.ValbeRiaDeliveryState
import valberia.ValbeRiaEvent
import valberia.ValbeRiaReaction
import valberia.ValbeRiaReactionType

/** One Steam group chat of the account, as the chat list shows it. */
data class ValbeRiaGroupItem(
    val groupId: String,
    val defaultChatId: String,
    val name: String,
    val avatarUrl: String? = null,
    val unreadCount: Int = 0,
    val lastMessage: String? = null,
    val lastActivityAt: Long = 0L,
    val rooms: List<ValbeRiaRoom> = emptyList(),
    val tagline: String = "",
    val memberCount: Int = 0,
)

/**
 * The group chats of the bound account ([accountId] is its SteamID64): the groups, the open room
 * with its messages, a group just created that waits to be opened, what loads, and the last failure.
 */
data class ValbeRiaScreenState(
    val accountId: String = "",
    val groups: List<ValbeRiaGroupItem> = emptyList(),
    val openGroupId: String? = null,
    val openChatId: String? = null,
    val roomMessages: List<ChatMessage> = emptyList(),
    val pendingOpenGroupId: String? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isRoomLoading: Boolean = false,
    val error: String? = null,
    val realtimeConnected: Boolean = false,
    val isUpdatingAvatar: Boolean = false,
)

/**
 * The Steam group chats of the account the chat screen binds, through the group chat engine: the
 * [gateway]'s calls (group list, a room's messages, sending, read marks, creating a group) with the
 * account's session, the realtime events of [events] while the screen is in the foreground, and the
 * group-message [outbox], which holds each message until Steam has it and sends again what a room
 * still owes when it opens; a picked picture goes to Steam's cloud through [pictures] (its SHA-1 back) to become a
 * group's avatar.
 */
class ValbeRiaViewModel(
    private val gateway: SteamGateway = SteamChatRoomGateway(),
    private val sessions: ChatEventSink? = null,
    private val events: ChatFlowProvider? = null,
    private val outbox: RecordStorage? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val pictures: ((Account, String) -> ByteArray)? = null,
) : ViewModel() {
    private val state = MutableStateFlow(ValbeRiaScreenState())
    val uiState: StateFlow<ValbeRiaScreenState> = state.asStateFlow()
    private var account: Account? = null
    private var foreground = false
    private var realtimeJob: Job? = null

    /** The open room's messages as the engine keeps them; [ValbeRiaScreenState.roomMessages] shows them. */
    private var room: List<valberia.ChatMessage> = emptyList()

    fun bindAccount(newAccount: Account?) {
        val same = newAccount?.id == account?.id && newAccount?.steamId == account?.steamId
        account = newAccount
        if (same) return
        stopRealtime()
        room = emptyList()
        state.value = ValbeRiaScreenState(accountId = newAccount?.steamId.orEmpty())
        if (newAccount != null) loadGroups()
        if (foreground) startRealtime()
    }

    fun loadGroups() {
        val acc = account ?: return
        state.update { if (it.groups.isEmpty()) it.copy(isLoading = true) else it.copy(isRefreshing = true) }
        viewModelScope.launch {
            val result = runCatching { call(acc) { gateway.fetchFriends(it) } }
            if (account?.steamId != acc.steamId) return@launch
            state.update { old ->
                result.fold(
                    onSuccess = { groups -> old.copy(groups = groups, isLoading = false, isRefreshing = false) },
                    onFailure = { error -> old.copy(isLoading = false, isRefreshing = false, error = userMessage(error)) },
                )
            }
        }
    }

    /**
     * Opens the room with its latest messages and marks it read; then the room's messages still in
     * the outbox come back and are sent again, unless the timeline already shows them.
     */
    fun openRoom(groupId: String, chatId: String) {
        val acc = account
        room = emptyList()
        state.update { it.copy(openGroupId = groupId, openChatId = chatId, roomMessages = emptyList(), isRoomLoading = acc != null) }
        if (acc == null) return
        viewModelScope.launch {
            val result = runCatching { call(acc) { gateway.fetchHistory(it, groupId, chatId) } }
            if (state.value.openChatId != chatId) return@launch
            result.exceptionOrNull()?.let { error -> state.update { it.copy(isRoomLoading = false, error = userMessage(error)) } }
            val history = result.getOrDefault(emptyList())
            val store = outbox
            if (store != null) {
                history.filter { it.senderId == acc.steamId }.forEach { message ->
                    withContext(ioDispatcher) { OutboxCompleteRunner(store, acc, acc.steamId, message)() }
                }
            }
            showRoom(room + history)
            state.update { it.copy(isRoomLoading = false) }
            history.lastOrNull()?.let { markRead(acc, it) }
            loadAndDeliverOutbox(store, acc, groupId, chatId, acc.steamId, ioDispatcher, { isOpen(acc, chatId) }) { recovered ->
                showRoom(room + recovered.message)
                viewModelScope.launch { deliver(acc, recovered.message, recovered.verifyBeforeSend) }
            }
        }
    }

    fun closeRoom() {
        room = emptyList()
        state.update { it.copy(openGroupId = null, openChatId = null, roomMessages = emptyList(), isRoomLoading = false) }
    }

    /** Sends [text] to the open room: it is queued in the outbox, shows at once and goes out from there. */
    fun sendRoomMessage(text: String) {
        val acc = account ?: return
        val groupId = state.value.openGroupId ?: return
        val chatId = state.value.openChatId ?: return
        val body = text.trim().ifEmpty { return }
        val now = System.currentTimeMillis()
        val message = valberia.ChatMessage(
            groupId = groupId,
            chatId = chatId,
            senderId = acc.steamId,
            timestamp = now / 1000L,
            text = body,
            ordinal = Int.MAX_VALUE,
            id = UUID.randomUUID().toString(),
            createdAtMillis = now,
            deliveryState = ValbeRiaDeliveryState.QUEUED,
        )
        showRoom(room + message)
        viewModelScope.launch {
            val queued = outbox?.let { store ->
                runCatching { withContext(ioDispatcher) { store.save(acc, message, message.id) } }
                    .onFailure { logGroupWriteFailure("outbox_save", it) }.isSuccess
            } ?: false
            deliver(acc, message, verifyBeforeSend = false, queued = queued || outbox == null)
        }
    }

    /**
     * Sends [message] through the outbox: claimed, sent, then complete; a connection failure leaves it
     * to be retried, any other failure ends it.
     */
    private suspend fun deliver(acc: Account, message: valberia.ChatMessage, verifyBeforeSend: Boolean, queued: Boolean = true) {
        val store = outbox?.takeIf { queued }
        if (store != null) {
            val claimed = runCatching { withContext(ioDispatcher) { store.claim(message.id, verifyBeforeSend) } }
            if (claimed.isFailure) return
        }
        updateRoomMessage(message.copy(deliveryState = ValbeRiaDeliveryState.SENDING))
        val result = runCatching { call(acc) { gateway.sendText(it, message.groupId, message.chatId, message.text) } }
        val sent = result.getOrNull()
        if (sent != null) {
            store?.let { runCatching { withContext(ioDispatcher) { it.complete(message.id) } } }
            updateRoomMessage(sent.copy(id = message.id))
            return
        }
        val error = result.exceptionOrNull() ?: return
        logGroupWriteFailure("send", error)
        val retryable = error.isConnectionError()
        store?.let {
            runCatching {
                withContext(ioDispatcher) {
                    if (retryable) it.retry(message.id, userMessage(error)) else it.permanentFailure(message.id, userMessage(error))
                }
            }
        }
        updateRoomMessage(
            message.copy(deliveryState = if (retryable) ValbeRiaDeliveryState.FAILED_RETRYABLE else ValbeRiaDeliveryState.FAILED_PERMANENT),
        )
        state.update { it.copy(error = userMessage(error)) }
    }

    /** Creates a group named [name] with [memberSteamIds]; it opens once the list shows it. */
    fun createGroup(name: String, memberSteamIds: Set<String>) {
        val acc = account ?: return
        state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val result = runCatching { call(acc) { gateway.createGroupChat(it, ValbeRiaCreateRequest(name, memberSteamIds.toList())) } }
            state.update { old ->
                result.fold(
                    onSuccess = { groupId -> old.copy(isLoading = false, pendingOpenGroupId = groupId) },
                    onFailure = { error -> old.copy(isLoading = false, error = userMessage(error)) },
                )
            }
        }
    }

    /** Creates a channel named [name] in the open group. */
    fun createChannel(name: String, allowVoice: Boolean) {
        val body = name.trim().ifEmpty { return }
        administer("channel_create") { acc, groupId -> gateway.createChannel(acc, groupId, ValbeRiaChannelCreateRequest(body, allowVoice)) }
    }

    /** Deletes the channel [chatId] of the open group; when it was the open room, the group's first other room opens. */
    fun deleteChannel(chatId: String) {
        administer("channel_delete") { acc, groupId ->
            gateway.removeItem(acc, groupId, chatId)
            if (state.value.openChatId == chatId) {
                state.value.groups.firstOrNull { it.groupId == groupId }?.rooms?.firstOrNull { it.id != chatId }?.let { room ->
                    withContext(Dispatchers.Main) { openRoom(groupId, room.id) }
                }
            }
        }
    }

    /** Gives the channel [chatId] of the open group the name [name]. */
    fun renameChannel(chatId: String, name: String) {
        val body = name.trim().ifEmpty { return }
        administer("channel_rename") { acc, groupId -> gateway.renameChannel(acc, groupId, chatId, body) }
    }

    /** Moves the channel [chatId] of the open group after [afterChatId] (blank: to the top). */
    fun reorderChannel(chatId: String, afterChatId: String) {
        administer("channel_reorder") { acc, groupId -> gateway.reorderChannel(acc, groupId, chatId, afterChatId) }
    }

    /** Gives the open group the name [name] and the tagline [tagline]. */
    fun updateGroup(name: String, tagline: String) {
        val newName = name.trim().ifEmpty { return }
        administer("group_update") { acc, groupId -> gateway.updateGroup(acc, groupId, newName, tagline.trim()) }
    }

    /**
     * Makes the picture at [uri] (the picker's answer) the open group's avatar: uploaded, then set; the group list
     * shows it once Steam has it, and a refusal (no picture, no right to change the group) shows as the error.
     */
    fun updateGroupAvatar(uri: String) {
        val upload = pictures ?: return
        if (account == null || state.value.openGroupId == null) return
        state.update { it.copy(isUpdatingAvatar = true) }
        administer("group_avatar", after = { state.update { it.copy(isUpdatingAvatar = false) }; loadGroups() }) { acc, groupId ->
            gateway.setGroupAvatar(acc, groupId, upload(acc, uri))
        }
    }

    /** Runs an administration call on the group [groupId] (the open one), then [after] (shows the group list again, with its channels). */
    private fun administer(
        operation: String,
        groupId: String? = state.value.openGroupId,
        after: () -> Unit = { loadGroups() },
        action: suspend (Account, String) -> Unit,
    ) {
        val acc = account ?: return
        val group = groupId ?: return
        viewModelScope.launch {
            val result = runCatching { withContext(ioDispatcher) { action(SessionHelper.resolve(sessions, acc, false), group) } }
            result.exceptionOrNull()?.let { error ->
                logGroupWriteFailure(operation, error)
                state.update { it.copy(error = userMessage(error)) }
            }
            after()
        }
    }

    fun clearPendingOpen() {
        state.update { it.copy(pendingOpenGroupId = null) }
    }

    fun clearError() {
        state.update { it.copy(error = null) }
    }

    /** Administration data of the open group: its rooms and names come with the group list again, its members, roles, bans and links with its admin snapshot. */
    fun loadAdminData() {
        if (state.value.openGroupId != null) loadGroups().also { loadAdminSnapshot() }
    }

    /** The realtime events run while the screen is in the foreground; coming back refreshes the groups. */
    fun setForeground(value: Boolean) {
        if (value && !foreground && account != null && state.value.groups.isNotEmpty()) loadGroups()
        foreground = value
        if (value) startRealtime() else stopRealtime()
    }

    private fun startRealtime() {
        val acc = account?.takeIf { !it.accessToken.isNullOrBlank() } ?: return
        val source = events ?: return
        if (realtimeJob?.isActive == true) return
        realtimeJob = viewModelScope.launch {
            try {
                source.events(acc).collect { event -> onEvent(acc, event) }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                logGroupWriteFailure("realtime", error)
                state.update { it.copy(realtimeConnected = false) }
            }
        }
    }

    private fun stopRealtime() {
        realtimeJob?.cancel()
        realtimeJob = null
        state.update { it.copy(realtimeConnected = false) }
    }

    private suspend fun onEvent(acc: Account, event: ValbeRiaEvent) {
        if (account?.steamId != acc.steamId) return
        when (event) {
            is ValbeRiaEvent.ConnectionChanged -> state.update { it.copy(realtimeConnected = event.connected) }
            is ValbeRiaEvent.Message -> {
                val message = event.message
                // A message of one's own that Steam echoes is the delivery of its outbox copy.
                val store = outbox
                if (message.senderId == acc.steamId && store != null) {
                    withContext(ioDispatcher) { OutboxCompleteRunner(store, acc, acc.steamId, message)() }
                }
                if (isOpen(acc, message.chatId) && state.value.openGroupId == message.groupId) {
                    showRoom(room + message)
                    markRead(acc, message)
                } else {
                    loadGroups()
                }
            }
            is ValbeRiaEvent.MessageModified ->
                if (isOpen(acc, event.chatId)) openRoom(event.groupId, event.chatId)
            is ValbeRiaEvent.Disconnected -> {
                val groupId = state.value.openGroupId
                val chatId = state.value.openChatId
                if (groupId != null && chatId != null && (event.groupIds.isEmpty() || groupId in event.groupIds)) openRoom(groupId, chatId)
            }
            is ValbeRiaEvent.Acknowledged, is ValbeRiaEvent.RoomChanged, is ValbeRiaEvent.HeaderChanged -> loadGroups()
        }
    }

    /** Marks the room of [latest] read up to it, and the group's unread count clears. */
    private fun markRead(acc: Account, latest: valberia.ChatMessage) {
        viewModelScope.launch {
            val result = runCatching { call(acc) { gateway.saveSnapshot(it, latest.groupId, latest.chatId, latest.timestamp) } }
            result.exceptionOrNull()?.let { logGroupWriteFailure("mark_read", it) }
            if (result.isSuccess) {
                state.update { old ->
                    old.copy(groups = old.groups.map { if (it.groupId == latest.groupId) it.copy(unreadCount = 0) else it })
                }
            }
        }
    }

    private fun isOpen(acc: Account, chatId: String): Boolean =
        account?.steamId == acc.steamId && state.value.openChatId == chatId

    private fun updateRoomMessage(message: valberia.ChatMessage) {
        showRoom(room.filterNot { it.id.isNotEmpty() && it.id == message.id } + message)
    }

    /**
     * Shows [messages] as the open room: one entry per message (Steam's time and ordinal for sent
     * ones, the outbox id for those still on their way), in timeline order.
     */
    private fun showRoom(messages: List<valberia.ChatMessage>) {
        room = messages.reversed()
            .distinctBy { if (it.deliveryState == ValbeRiaDeliveryState.SENT) "${it.timestamp}:${it.ordinal}" else it.id }
            .reversed()
            .sortedWith(compareBy<valberia.ChatMessage> { it.timestamp }.thenBy { it.ordinal })
        state.update { it.copy(roomMessages = room.filterNot { message -> message.deleted }.map { message -> message.toRow() }) }
    }

    private fun valberia.ChatMessage.toRow(): ChatMessage = ChatMessage(
        partnerSteamId = groupId,
        senderSteamId = senderId,
        remoteTime = if (deliveryState == ValbeRiaDeliveryState.SENT) timestamp else 0L,
        sequence = ordinal,
        content = text,
        body = text,
        sourceText = text,
        state = when (deliveryState) {
            ValbeRiaDeliveryState.FAILED -> ChatDeliveryState.FAILED_PERMANENT
            else -> ChatDeliveryState.valueOf(deliveryState.name)
        },
        clientId = id,
        createdAt = createdAtMillis,
        chatId = chatId,
        reactions = reactions,
    )

    private suspend fun <T> call(acc: Account, block: (Account) -> T): T = withContext(ioDispatcher) {
        val resolved = SessionHelper.resolve(sessions, acc, false)
        try {
            block(resolved)
        } catch (error: steam.ApiException) {
            if (error.statusCode != 401 && error.statusCode != 403) throw error
            block(SessionHelper.resolve(sessions, acc, true))
        }
    }

    companion object {
        fun factory(context: Context): ViewModelProvider.Factory {
            val appContext = context.applicationContext
            val sessions = SteamSessionRepository.getInstance(appContext).getSessionProvider()
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = ValbeRiaViewModel(
                    sessions = sessions,
                    events = GroupChatFlowProvider(SteamCmClient(), sessions),
                    outbox = RecordRepository.create(appContext),
                    pictures = app.attachment.AttachmentGateway(appContext)::uploadPicture,
                ) as T
            }
        }
    }

    // Reactions and deleting messages.

    /**
     * Adds ([add]) or takes back the reaction [name] of [type] on the open room's message [row]; the message shows
     * Steam's new count at once (a reaction nobody holds any more goes), and a failure shows as the error.
     */
    fun updateReaction(row: ChatMessage, type: ValbeRiaReactionType, name: String, add: Boolean) {
        val acc = account ?: return
        val message = sentMessage(row) ?: return
        viewModelScope.launch {
            val result = runCatching { call(acc) { gateway.updateMessageReaction(it, message, type, name, add) } }
            result.exceptionOrNull()?.let { error ->
                logGroupWriteFailure("reaction", error)
                state.update { it.copy(error = userMessage(error)) }
            }
            val count = result.getOrNull() ?: return@launch
            val changed = ValbeRiaReaction(type, name, count, add)
            showRoom(room.map { current ->
                if (current.timestamp != message.timestamp || current.ordinal != message.ordinal || current.chatId != message.chatId) return@map current
                val reactions = if (current.reactions.any { it.type == type && it.name == name }) {
                    current.reactions.map { if (it.type == type && it.name == name) changed else it }
                } else {
                    current.reactions + changed
                }
                current.copy(reactions = reactions.filter { it.count > 0 })
            })
        }
    }

    /** Deletes the open room's message [row]; it leaves the room, and a failure shows as the error. */
    fun deleteMessage(row: ChatMessage) {
        val acc = account ?: return
        val message = sentMessage(row) ?: return
        viewModelScope.launch {
            val result = runCatching { call(acc) { gateway.deleteMessage(it, message) } }
            result.exceptionOrNull()?.let { error ->
                logGroupWriteFailure("delete", error)
                state.update { it.copy(error = userMessage(error)) }
            }
            if (result.isSuccess) showRoom(room.filterNot { it.chatId == message.chatId && it.timestamp == message.timestamp && it.ordinal == message.ordinal })
        }
    }

    /** The message of the open room that Steam holds as [row] shows it. */
    private fun sentMessage(row: ChatMessage): valberia.ChatMessage? =
        room.firstOrNull { it.deliveryState == ValbeRiaDeliveryState.SENT && it.timestamp == row.remoteTime && it.ordinal == row.sequence }

    // The group admin screen (app.binding.SteamGroupAdminScreen) of the open group: its snapshot, and what its owner
    // or an admin changes in it; each change loads the snapshot again.
    private val admin = MutableStateFlow(GroupAdminState())
    val adminState: StateFlow<GroupAdminState> = admin.asStateFlow()

    /** Loads the open group's members, roles, bans, invites and invite links. */
    fun loadAdminSnapshot() {
        val acc = account ?: return
        val groupId = state.value.openGroupId ?: return
        admin.update { if (it.groupId == groupId) it.copy(isLoading = true) else GroupAdminState(groupId, isLoading = true) }
        viewModelScope.launch {
            val result = runCatching { call(acc) { gateway.fetchAdminSnapshot(it, groupId) } }
            result.exceptionOrNull()?.let { error -> state.update { it.copy(error = userMessage(error)) } }
            admin.update { if (it.groupId != groupId) it else it.copy(snapshot = result.getOrNull() ?: it.snapshot, isLoading = false) }
        }
    }

    /** Creates an invite link to the open room, valid for [secondsValid] seconds (0: no end); the screen then shows it. */
    fun createInviteLink(secondsValid: Long) {
        val chatId = state.value.openChatId.orEmpty()
        adminCall("invite_link_create") { acc, groupId ->
            val link = gateway.createInviteLink(acc, groupId, chatId, secondsValid)
            admin.update { it.copy(createdLink = link) }
        }
    }

    fun deleteInviteLink(code: String) = adminCall("invite_link_delete") { acc, groupId -> gateway.deleteInviteLink(acc, groupId, code) }

    fun setBanState(steamId: String, banned: Boolean) = adminCall("ban") { acc, groupId -> gateway.setBanState(acc, groupId, steamId, banned) }

    fun revokeInvite(steamId: String) = adminCall("invite_revoke") { acc, groupId -> gateway.revokeInvite(acc, groupId, steamId) }

    fun setMemberRole(steamId: String, roleId: String, add: Boolean) =
        adminCall("member_role") { acc, groupId -> gateway.setUserRole(acc, groupId, steamId, roleId, add) }

    /** Mutes (for [MUTE_SECONDS]), removes or bans the member of [action]. */
    fun moderate(action: app.binding.MemberAction) = adminCall("moderate") { acc, groupId ->
        val steamId = action.member.steamId
        when (action.type) {
            app.binding.ModerationAction.MUTE -> gateway.muteUser(acc, groupId, steamId, System.currentTimeMillis() / 1000L + MUTE_SECONDS)
            app.binding.ModerationAction.KICK -> gateway.kickUser(acc, groupId, steamId)
            app.binding.ModerationAction.BAN -> gateway.setBanState(acc, groupId, steamId, true)
        }
    }

    fun clearCreatedLink() = admin.update { it.copy(createdLink = null) }

    fun createRole(name: String) {
        val body = name.trim().ifEmpty { return }
        adminCall("role_create") { acc, groupId -> gateway.createRole(acc, groupId, body) }
    }

    fun renameRole(roleId: String, name: String) {
        val body = name.trim().ifEmpty { return }
        adminCall("role_rename") { acc, groupId -> gateway.renameRole(acc, groupId, roleId, body) }
    }

    fun deleteRole(roleId: String) = adminCall("role_delete") { acc, groupId -> gateway.deleteRole(acc, groupId, roleId) }

    /** An administration call on the admin screen's group: the screen is busy while it runs, and loads its snapshot again after. */
    private fun adminCall(operation: String, action: suspend (Account, String) -> Unit) {
        val groupId = admin.value.groupId ?: return
        if (account == null) return
        admin.update { it.copy(isBusy = true) }
        administer(operation, groupId, after = {
            admin.update { it.copy(isBusy = false) }
            loadAdminSnapshot()
        }, action = action)
    }

    // The role editor's permission switches: the edited role's actions, saved whole.

    fun replaceRoleActions(actions: valberia.ValbeRiaRoleActions) =
        adminCall("role_actions") { acc, groupId -> gateway.replaceRoleActions(acc, groupId, actions) }
}

/** How long the admin screen's 禁言 mutes a member. */
const val MUTE_SECONDS = 3600L

/** The admin screen of the group [groupId]: its [snapshot], whether it loads or a change runs, and the invite link just created. */
data class GroupAdminState(
    val groupId: String? = null,
    val snapshot: valberia.ChatSnapshot? = null,
    val isLoading: Boolean = false,
    val isBusy: Boolean = false,
    val createdLink: valberia.ChatInfo? = null,
)
