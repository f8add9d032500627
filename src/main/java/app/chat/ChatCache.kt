package app.chat

import android.content.Context
import state.SecurityManager
import steam.chat.ChatSnapshot
import steam.chat.DrabeRixSessionsSnapshot

/**
 * The stored direct chat state of each account, encrypted: its session list and, per partner, the
 * messages that Steam does not hold yet (delivered ones are dropped on save, marking the thread
 * truncated, so it loads again from Steam).
 */
class ChatCache internal constructor(
    private val store: KeyValueStore,
    private val codec: StringCodec,
) {
    fun load(accountSteamId: String, partnerSteamId: String): ChatSnapshot? =
        read(threadKey(accountSteamId, partnerSteamId))?.let(SnapshotJson::decodeSnapshot)

    fun save(accountSteamId: String, partnerSteamId: String, snapshot: ChatSnapshot) {
        store.put(threadKey(accountSteamId, partnerSteamId), codec.encrypt(SnapshotJson.encodeSnapshot(dropDeliveredMessages(snapshot))))
    }

    fun loadSessions(accountSteamId: String): DrabeRixSessionsSnapshot? =
        read(sessionsKey(accountSteamId))?.let(SnapshotJson::decodeState)

    fun saveSessions(accountSteamId: String, snapshot: DrabeRixSessionsSnapshot) {
        store.put(sessionsKey(accountSteamId), codec.encrypt(SnapshotJson.encodeState(snapshot)))
    }

    private fun read(key: String): String? = store.get(key)?.let { runCatching { codec.decrypt(it) }.getOrNull() }

    private fun threadKey(accountSteamId: String, partnerSteamId: String) = "thread:$accountSteamId:$partnerSteamId"

    private fun sessionsKey(accountSteamId: String) = "sessions:$accountSteamId"

    companion object {
        private const val PREFERENCES = "steam_chat_cache"

        fun create(context: Context): ChatCache {
            val appContext = context.applicationContext
            return ChatCache(
                preferencesStore(appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)),
                securityCipher(SecurityManager(appContext)),
            )
        }
    }
}
