package app.reader

import app.account.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import valberia.GroupChatSnapshot
import valberia.MediaAttachment
import valberia.MessageRef
import valberia.SteamGateway
import valberia.ValbeRiaMessage

class SteamViewModel(
    private val gateway: SteamGateway,
    private val cache: ValbeRiaCache
) {
    private suspend fun sendTextCoroutine(account: Account, chatId: String, text: String): SendResult =
        runWithAccount(account) { gateway.sendText(it, chatId, text) }

    /**
     * Runs on the IO dispatcher and discards whatever sendWithRetry returns, so callers get no
     * result from it.
     */
    private suspend fun sendRetryCoroutine(account: Account, chatId: String, text: String, clientMessageId: String) {
        withContext(Dispatchers.IO) {
            runWithAccount(account) { acc -> gateway.sendWithRetry(acc, chatId, text, clientMessageId) }
        }
    }

    private suspend fun sendMediaCoroutine(account: Account, media: MediaAttachment, caption: ValbeRiaMessage): SendResult =
        withContext(Dispatchers.IO) {
            runWithAccount(account) {
                // The caption goes only as a MessageRef of its id and timestamp, and the
                // attachment is named by its sha1Hex and type.
                gateway.sendMedia(it, media.sha1Hex, media.type, MessageRef(caption.id, caption.timestamp))
            }
        }

    private suspend fun syncCoroutine(account: Account, chatId: String, cursor: String): SyncResult =
        withContext(Dispatchers.IO) {
            // Cache work runs on the IO dispatcher rather than the caller's.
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
        override fun invoke(p1: ValbeRiaMessage) {
            receiver.updateMessage(p1)
        }
    }
}
