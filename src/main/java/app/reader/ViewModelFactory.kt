/*
 * Builds the SteamViewModel for ViewModelProvider. It wires a ProtoReader gateway and a
 * GroupChatFlowProvider over the shared client, an AvatarCache, a LocalStore and a
 * RecordRepository from the context, and the shared event sink and scope function. create ignores
 * modelClass and always returns a SteamViewModel cast to T.
 */
package app.reader

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.delivery.AvatarCache
import app.delivery.GroupChatFlowProvider
import app.delivery.ProtoReader
import app.delivery.RecordRepository
import app.error.SteamCmClient
import app.events.ChatEventSink
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineScope

class ViewModelFactory internal constructor(
    private val client: SteamCmClient,
    private val context: Context?,
    private val chatEventSink: ChatEventSink,
    private val scope: (ViewModel) -> CoroutineScope,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a fresh set of dependencies; nothing is kept between calls.
        val gateway = ProtoReader(client)
        // context must be non-null when create runs. Otherwise this line throws
        // NullPointerException after the gateway is built but before any other dependency is.
        val cache = AvatarCache(context!!)
        val flowProvider = GroupChatFlowProvider(client, chatEventSink)
        val localStore = LocalStore(context!!)
        val repository = RecordRepository.create(context!!)
        return SteamViewModel(
            gateway = gateway,
            cache = cache,
            sessionProvider = flowProvider,
            chatEventSink = chatEventSink,
            tokenStore = localStore,
            repository = repository,
            scope = scope,
        ) as T
    }
}
