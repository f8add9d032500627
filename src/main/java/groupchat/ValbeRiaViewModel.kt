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
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import raltatix.ru.monica.steam.data.SteamSessionRepository
import session.ChatEventSink
import session.SessionHelper
import steam.BrabeLorApi
import steam.ProtoReader
import steam.ProtoWriter
import steam.chat.ChatDeliveryState
import steam.chat.ChatMessage

/** One Steam group chat of the account, as the chat list shows it. */
data class ValbeRiaGroupItem(
    val groupId: String,
    val defaultChatId: String,
    val name: String,
    val avatarUrl: String? = null,
    val unreadCount: Int = 0,
    val lastMessage: String? = null,
    val lastActivityAt: Long = 0L,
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
)

/**
 * The Steam group chats of the account the chat screen binds, over Steam's IChatRoomService Web
 * API with the account's token: the group list, a room's recent messages, sending, and creating a
 * group with chosen friends.
 */
class ValbeRiaViewModel(
    private val api: BrabeLorApi = BrabeLorApi(),
    private val sessions: ChatEventSink? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    private val state = MutableStateFlow(ValbeRiaScreenState())
    val uiState: StateFlow<ValbeRiaScreenState> = state.asStateFlow()
    private var account: Account? = null
    private var foreground = false

    fun bindAccount(newAccount: Account?) {
        val same = newAccount?.id == account?.id && newAccount?.steamId == account?.steamId
        account = newAccount
        if (same) return
        state.value = ValbeRiaScreenState(accountId = newAccount?.steamId.orEmpty())
        if (newAccount != null) loadGroups()
    }

    fun loadGroups() {
        val acc = account ?: return
        state.update { if (it.groups.isEmpty()) it.copy(isLoading = true) else it.copy(isRefreshing = true) }
        viewModelScope.launch {
            val result = runCatching { call(acc) { fetchGroups(it) } }
            if (account?.steamId != acc.steamId) return@launch
            state.update { old ->
                result.fold(
                    onSuccess = { groups -> old.copy(groups = groups, isLoading = false, isRefreshing = false) },
                    onFailure = { error -> old.copy(isLoading = false, isRefreshing = false, error = error.message ?: error.toString()) },
                )
            }
        }
    }

    fun openRoom(groupId: String, chatId: String) {
        val acc = account
        state.update { it.copy(openGroupId = groupId, openChatId = chatId, roomMessages = emptyList(), isRoomLoading = acc != null) }
        if (acc == null) return
        viewModelScope.launch {
            val result = runCatching { call(acc) { fetchHistory(it, groupId, chatId) } }
            if (state.value.openChatId != chatId) return@launch
            state.update { old ->
                result.fold(
                    onSuccess = { messages -> old.copy(roomMessages = messages, isRoomLoading = false) },
                    onFailure = { error -> old.copy(isRoomLoading = false, error = error.message ?: error.toString()) },
                )
            }
        }
    }

    fun closeRoom() {
        state.update { it.copy(openGroupId = null, openChatId = null, roomMessages = emptyList(), isRoomLoading = false) }
    }

    /** Sends [text] to the open room. */
    fun sendRoomMessage(text: String) {
        val acc = account ?: return
        val groupId = state.value.openGroupId ?: return
        val chatId = state.value.openChatId ?: return
        val body = text.trim().ifEmpty { return }
        viewModelScope.launch {
            val result = runCatching {
                call(acc) {
                    val request = ProtoWriter().apply {
                        writeUInt64(1, groupId.toLong())
                        writeUInt64(2, chatId.toLong())
                        writeString(3, body)
                    }
                    api.post("IChatRoomService", "SendChatMessage", request, it.accessToken)
                }
            }
            result.exceptionOrNull()?.let { error -> state.update { it.copy(error = error.message ?: error.toString()) } }
            if (result.isSuccess && state.value.openChatId == chatId) openRoom(groupId, chatId)
        }
    }

    /** Creates a group named [name] with [memberSteamIds]; it opens once the list shows it. */
    fun createGroup(name: String, memberSteamIds: Set<String>) {
        val acc = account ?: return
        state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val result = runCatching {
                call(acc) {
                    val request = ProtoWriter().apply {
                        writeString(3, name)
                        memberSteamIds.mapNotNull(String::toLongOrNull).forEach { id -> writeFixed64(4, id) }
                    }
                    val answer = ProtoReader(api.post("IChatRoomService", "CreateChatRoomGroup", request, it.accessToken)).readFieldMap()
                    answer[1]?.getVarint()?.toString()
                }
            }
            state.update { old ->
                result.fold(
                    onSuccess = { groupId -> old.copy(isLoading = false, pendingOpenGroupId = groupId) },
                    onFailure = { error -> old.copy(isLoading = false, error = error.message ?: error.toString()) },
                )
            }
        }
    }

    fun clearPendingOpen() {
        state.update { it.copy(pendingOpenGroupId = null) }
    }

    fun clearError() {
        state.update { it.copy(error = null) }
    }

    /** Administration data of the open group: its rooms and names come with the group list again. */
    fun loadAdminData() {
        if (state.value.openGroupId != null) loadGroups()
    }

    /** Coming to the foreground refreshes the groups. */
    fun setForeground(value: Boolean) {
        if (value && !foreground && account != null && state.value.groups.isNotEmpty()) loadGroups()
        foreground = value
    }

    private fun fetchGroups(acc: Account): List<ValbeRiaGroupItem> {
        val root = api.get("/IChatRoomService/GetMyChatRoomGroups/v1/", emptyMap(), acc.accessToken)
        return (root.obj("response")?.get("chat_room_groups") as? JsonArray).orEmpty().mapNotNull { element ->
            val pair = element as? JsonObject ?: return@mapNotNull null
            val summary = pair.obj("group_summary") ?: return@mapNotNull null
            val acks = (pair.obj("group_state")?.get("user_chat_room_state") as? JsonArray).orEmpty()
                .mapNotNull { it as? JsonObject }
                .associate { it.text("chat_id") to (it.text("time_last_ack").toLongOrNull() ?: 0L) }
            val rooms = (summary["chat_rooms"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
            val last = rooms.maxOfOrNull { it.text("time_last_message").toLongOrNull() ?: 0L } ?: 0L
            ValbeRiaGroupItem(
                groupId = summary.text("chat_group_id"),
                defaultChatId = summary.text("default_chat_id"),
                name = summary.text("chat_group_name"),
                unreadCount = rooms.count { room ->
                    (room.text("time_last_message").toLongOrNull() ?: 0L) > (acks[room.text("chat_id")] ?: 0L)
                },
                lastActivityAt = last,
            )
        }.filter { it.groupId.isNotEmpty() }
    }

    private fun fetchHistory(acc: Account, groupId: String, chatId: String): List<ChatMessage> {
        val root = api.get(
            "/IChatRoomService/GetMessageHistory/v1/",
            mapOf("chat_group_id" to groupId, "chat_id" to chatId, "max_count" to "50"),
            acc.accessToken,
        )
        return (root.obj("response")?.get("messages") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.map { entry ->
            val time = entry.text("server_timestamp").toLongOrNull() ?: 0L
            val sender = entry.text("sender").toLongOrNull()?.let { steam.chat.toSteamId(it) }.orEmpty()
            val text = entry.text("message")
            ChatMessage(
                partnerSteamId = groupId,
                senderSteamId = sender,
                remoteTime = time,
                sequence = entry.text("ordinal").toIntOrNull() ?: 0,
                content = text,
                body = text,
                sourceText = text,
                state = ChatDeliveryState.SENT,
                createdAt = time * 1000L,
                chatId = chatId,
            )
        }.sortedWith(compareBy<ChatMessage> { it.remoteTime }.thenBy { it.sequence })
    }

    private suspend fun <T> call(acc: Account, block: (Account) -> T): T = withContext(ioDispatcher) {
        val resolved = SessionHelper.resolve(sessions, acc, false)
        try {
            block(resolved)
        } catch (error: steam.ApiException) {
            if (error.statusCode != 401 && error.statusCode != 403) throw error
            block(SessionHelper.resolve(sessions, acc, true))
        }
    }

    private fun JsonObject.obj(name: String): JsonObject? = this[name] as? JsonObject

    private fun JsonObject.text(name: String): String = (this[name] as? JsonPrimitive)?.content.orEmpty()

    companion object {
        fun factory(context: Context): ViewModelProvider.Factory {
            val sessions = SteamSessionRepository.getInstance(context.applicationContext).getSessionProvider()
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = ValbeRiaViewModel(sessions = sessions) as T
            }
        }
    }
}
