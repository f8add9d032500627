/*
 * Holds the reader screen's state in a state flow and drives sync runs, realtime event handling
 * and cache or gateway work for it. Each call to startSync resets the state and bumps a generation
 * counter, and events and failures from a run are applied only while isCurrentSync accepts that
 * run's id. EventCollector turns incoming events into state changes, and some events restart the
 * sync. The suspend helpers wrap cache, session and gateway calls, most of them on Dispatchers.IO.
 */
package app.reader

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.Account
import download.Downloader
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import valberia.ByteCodec
import valberia.Chapter
import valberia.ChatFlowProvider
import valberia.GroupSetting
import valberia.SettingValue
import valberia.ValbeRiaEvent
import valberia.SyncRequest
import kotlinx.coroutines.withContext
import valberia.GroupChatSnapshot
import valberia.MediaAttachment
import valberia.MessageRef
import valberia.SteamGateway
import valberia.ValbeRiaMessage
import app.R

class SteamViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    internal val gateway: SteamGateway,
) : AndroidViewModel(application) {
    private val app = application
    private val cache = SteamCache.get(application)
    private val sessionProvider = ChatSessionProvider.get(application)
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.Default
    /**
     * Counts sync runs, and the current value is the id of the latest run, so collectors started
     * by an earlier run can see through isCurrentSync that they are stale.
     */
    private val generation = AtomicLong(0L)
    private var chats: List<Chapter> = emptyList()
    /**
     * chats is still empty here, so the initial list is empty. The rule keeps one entry per id and
     * puts the newest lastAt first, with a null lastAt sorting as 0; for lastAt 5, null and 9 the
     * order would be 9, 5, null.
     */
    private val state = MutableStateFlow(
        SteamScreenState(chats = chats.distinctBy { it.id }.sortedByDescending { it.lastAt ?: 0L })
    )


    /**
     * Collects the account's events until cancelled or failed. Nothing is returned, so any failure
     * is reported only through isRealtimeConnected.
     */
    private suspend fun eventCollectJob(eventSource: ChatFlowProvider, account: Account, syncId: Long) {
        try {
            eventSource.events(account).collect(EventCollector(account, syncId))
        } catch (error: CancellationException) {
            // Rethrown so that coroutine cancellation, for example from stopSync, still propagates
            // instead of being treated as a connection failure.
            throw error
        } catch (error: Throwable) {
            // The flag is cleared only if this run is still current and was connected. A failing
            // old run therefore cannot mark a newer run disconnected, and no state is published
            // when nothing changed.
            if (isCurrentSync(account, syncId) && state.value.isRealtimeConnected) {
                state.value = state.value.copy(isRealtimeConnected = false)
                publishState()
            }
        }
    }
    private suspend fun loadPagesJob(account: Account?, query: String, loader: suspend (Account, String) -> Unit) {
        withAccount(account) { value -> loader(value, query) }
    }
    private suspend fun progressJob(account: Account) =
        sessionProvider.resumeFor(account.steamId)

    private suspend fun saveProgressJob(account: Account, forums: List<Chapter>) {
        sessionProvider.submit(
            SyncRequest(
                accountId = account.steamId,
                groups = forums,
                nowSeconds = nowMillis() / 1000L
            )
        )
    }
    private suspend fun saveBookmarkJob(account: Account?, forumId: String, threadId: String, replyGid: String?) {
        withAccount(account) { value -> cache.saveBookmark(value, forumId, threadId, replyGid) }
    }
    private suspend fun syncProgressJob(account: Account, forums: List<Chapter>) {
        sessionProvider.submit(
            SyncRequest(
                accountId = account.steamId,
                groups = forums,
                nowSeconds = nowMillis() / 1000L
            )
        )
    }
    private suspend fun downloadJob(account: Account?, downloader: Downloader, other: String, thread: String) =
        withAccount(account) { value ->
            downloadStep(value, downloader, other, thread)
        }
    /**
     * Downloads the bytes, decodes them with ByteCodec and tries to store them as the avatar of
     * group other. The result holds the bytes plus the stored groups, which are non-null only when
     * the save failed but was tolerated.
     */
    private suspend fun downloadStep(account: Account, downloader: Downloader, other: String, thread: String): SteamGroupAvatarUpdateResult {
        val bytes = downloader.download(account, thread)
        val bookmarks = ByteCodec.decode(bytes)
        var value: List<Chapter>? = null
        try {
            cache.saveAvatar(account, other, bytes)
        } catch (error: IOException) {
            // A failed save is tolerated when the stored groups already carry this avatar.
            value = runCatching { cache.loadGroups(account) }.getOrNull()
            // The save failure is swallowed only if some stored group has groupId equal to other
            // and avatarUrl equal to the decoded value. If no group matches, or the list is empty,
            // the error is rethrown.
            if (value.isNullOrEmpty() || value.none { it.groupId == other && it.avatarUrl == bookmarks }) {
                throw error
            }
        }
        return SteamGroupAvatarUpdateResult(bytes, value)
    }
    private suspend fun updateSettingsStep(account: Account, characters: GroupSetting, data: SettingValue, orderings: String, case: Boolean) {
        cache.updateSettings(account, characters, data, orderings, case)
    }
    fun startSync() {

        // Any running sync is stopped first so that its work cannot overlap the new run.
        stopSync()
        chats = emptyList()
        // The counter ends one higher than before, and syncId reads that value back as the new
        // run's id.
        generation.set(generation.incrementAndGet())
        val syncId = generation.get()
        // All send, reply and report flags are cleared, and the loading status is shown, until the
        // new run reports otherwise.
        state.update {
            it.copy(
                isLoading = true,
                isRealtimeConnected = false,
                realtimeGroupIds = emptyList(),
                lastCheckedGroupId = null,
                error = null,
                statusMessage = app.getString(R.string.sync_progress),
                hasNewMessages = false,
                canSendText = false,
                canSendAttachments = false,
                canReply = false,
                canReport = false,
                canProcessAcceptanceCheck = false
            )
        }
        publishState()
        startFSync(account, syncId)
    }

    /**
     * Bound to the account and run id that started it, so every event is checked against the run
     * it belongs to.
     */
    private inner class EventCollector(
        private val account: Account,
        private val syncId: Long
    ) : FlowCollector<ValbeRiaEvent> {
        override suspend fun emit(value: ValbeRiaEvent) {
            // Drops events once a later startSync has replaced this run.
            if (!isCurrentSync(account, syncId)) return
            when (value) {
                is ValbeRiaEvent.ConnectionChanged -> {
                    // Publishes only when the connection state actually changes.
                    if (state.value.isRealtimeConnected != value.connected) {
                        state.value = state.value.copy(
                            isRealtimeConnected = value.connected
                        )
                        publishState()
                    }
                }

                is ValbeRiaEvent.Message -> {
                    handleMessage(account, value.message)
                }

                is ValbeRiaEvent.MessageModified -> {
                    handleMessageModified(value)
                }

                is ValbeRiaEvent.Acknowledged -> {
                    handleAcknowledged(value)
                }

                is ValbeRiaEvent.RoomChanged -> {
                    resumePending()
                    if (state.value.selectedGroupId == value.groupId) {
                        // A full restart happens only when the changed room is the selected group.
                        // Because startSync bumps the generation, this collector ignores all later
                        // events.
                        startSync()
                    }
                }

                is ValbeRiaEvent.HeaderChanged -> {
                    // Only the group named by the event is rewritten, and any null field keeps its
                    // old value. For example, a null name with a new tagline changes only the
                    // tagline.
                    val updatedForums = state.value.groups.map { forum ->
                        if (forum.groupId != value.groupId) {
                            forum
                        } else {
                            forum.copy(
                                name = value.name ?: forum.name,
                                tagline = value.tagline ?: forum.tagline,
                                avatarUrl = value.avatarUrl ?: forum.avatarUrl
                            )
                        }
                    }
                    state.value = state.value.copy(groups = updatedForums)
                    // The new group list is submitted in the background so that event handling
                    // does not wait for it.
                    viewModelScope.launch(ioDispatcher) {
                        syncProgressJob(account, updatedForums)
                    }
                    resumePending()
                }

                is ValbeRiaEvent.Disconnected -> {
                    if (
                        value.groupIds.isEmpty() ||
                        state.value.selectedGroupId in value.groupIds
                    ) {
                        resumePending()
                        // The sync restarts only when a thread is open.
                        if (state.value.thread != null) {
                            startSync()
                        }
                    }
                }
            }
        }
    }

    private suspend fun sendTextCoroutine(account: Account, chatId: String, text: String): SendResult =
        runWithAccount(account) { gateway.sendText(it, chatId, text) }

    private suspend fun sendRetryCoroutine(account: Account, chatId: String, text: String, clientMessageId: String) {
        withContext(Dispatchers.IO) {
            runWithAccount(account) { acc -> gateway.sendWithRetry(acc, chatId, text, clientMessageId) }
        }
    }

    private suspend fun sendMediaCoroutine(account: Account, media: MediaAttachment, caption: ValbeRiaMessage): SendResult =
        withContext(Dispatchers.IO) {
            runWithAccount(account) {
                // The media is sent by its SHA-1 hex and type, and the caption message is
                // referenced by its id and timestamp.
                gateway.sendMedia(it, media.sha1Hex, media.type, MessageRef(caption.id, caption.timestamp))
            }
        }

    private suspend fun syncCoroutine(account: Account, chatId: String, cursor: String): SyncResult =
        withContext(Dispatchers.IO) {
            // The cursor is recorded against account.id and chatId, not against steamId.
            cache.remember(account.id, chatId, cursor)
        }

    private suspend fun markReadCoroutine(account: Account, chatId: String): Boolean =
        withContext(Dispatchers.IO) {
            runWithAccount(account) { gateway.markRead(it, chatId) }
        }

    private suspend fun fetchCoroutine(account: Account): List<GroupChat> =
        withContext(Dispatchers.IO) {
            runWithAccount(account) { gateway.fetchFriends(it) }
        }

    private suspend fun saveSnapshotCoroutine(snapshot: GroupChatSnapshot) {
        withContext(Dispatchers.IO) {
            cache.save(snapshot)
        }
    }

    /**
     * Lets the view model serve as a (ValbeRiaMessage) -> Unit callback while holding a
     * strong reference to it.
     */
    private class MessageUpdateAdapter(private val receiver: SteamViewModel) :
            (ValbeRiaMessage) -> Unit {
        /**
         * Forwards each message to updateMessage on the held view model.
         */
        override fun invoke(p1: ValbeRiaMessage) {
            receiver.updateMessage(p1)
        }
    }
}
