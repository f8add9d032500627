package notices

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.R
import app.account.Account
import app.notify.SteamNotificationClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import steam.notifications.domain.NotificationType

/**
 * One-off notices of the chat screen, each shown once as a toast: on binding an account, its unread
 * Steam notifications (friend invites and the rest, from ISteamNotificationService); and the notices
 * the chat screen posts itself ([post]).
 */
class SteamNoticeViewModel(
    private val context: Context,
    private val client: SteamNotificationClient = SteamNotificationClient(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    private val channel = Channel<String>(Channel.BUFFERED)
    val events: Flow<String> = channel.receiveAsFlow()
    private var boundSteamId: String? = null

    fun bindAccount(account: Account?) {
        if (account?.steamId == boundSteamId) return
        boundSteamId = account?.steamId
        if (account == null || !account.isRealSteamId() || account.accessToken.isNullOrBlank()) return
        viewModelScope.launch {
            val snapshot = runCatching { withContext(ioDispatcher) { client.fetchNotifications(account) } }.getOrNull()
                ?: return@launch
            if (boundSteamId != account.steamId) return@launch
            val unread = snapshot.notifications.filter { !it.isRead }
            val invites = unread.count { it.type == NotificationType.FRIEND_INVITE }
            if (invites > 0) post(context.getString(R.string.steam_notice_friend_invites, invites))
            val others = unread.size - invites
            if (others > 0) post(context.getString(R.string.steam_notice_unread, others))
        }
    }

    /** Queues [message] to be shown once. */
    fun post(message: String) {
        channel.trySend(message)
    }

    companion object {
        fun factory(context: Context): ViewModelProvider.Factory {
            val appContext = context.applicationContext
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = SteamNoticeViewModel(appContext) as T
            }
        }
    }
}
