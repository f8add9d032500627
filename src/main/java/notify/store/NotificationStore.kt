package notify.store

import app.account.Account
import app.crypto2.SteamMaFilePayload
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The temporary Steam accounts: accounts read from a maFile but not saved, kept in memory only
 * until they are saved, removed, or the app finishes. Their ids are negative, so they never meet
 * a stored row's id. The newest one is selected, and a selected temporary account takes the
 * selection over from the stored ones.
 */
class NotificationStore private constructor() {
    private val items = MutableStateFlow<List<Account>>(emptyList())
    private var nextId = -1L

    fun getItemsFlow(): StateFlow<List<Account>> = items.asStateFlow()

    /** Adds the maFile's account as a new temporary account, selected, and returns it. */
    @Synchronized
    fun addNotification(payload: SteamMaFilePayload): Account {
        val now = System.currentTimeMillis()
        val account = Account(
            id = nextId--,
            steamId = payload.steamId,
            accountName = payload.accountName,
            displayName = payload.displayName,
            deviceId = payload.deviceId,
            sharedSecret = payload.sharedSecret,
            identitySecret = payload.identitySecret,
            revocationCode = payload.revocationCode,
            tokenGid = payload.tokenGid,
            accessToken = payload.accessToken,
            refreshToken = payload.refreshToken,
            steamLoginSecure = payload.steamLoginSecure,
            rawSteamGuardJson = payload.rawSteamGuardJson,
            selected = true,
            createdAt = now,
            updatedAt = now,
            isTemporary = true,
        )
        items.update { list -> list.map { it.copy(selected = false) } + account }
        return account
    }

    fun findById(id: Long): Account? = items.value.firstOrNull { it.id == id }

    fun remove(id: Long) {
        items.update { list -> list.filterNot { it.id == id } }
    }

    /** Replaces the temporary account [id] with [transform] of it; other ids are ignored. */
    fun update(id: Long, transform: (Account) -> Account) {
        items.update { list -> list.map { if (it.id == id) transform(it).copy(id = id, isTemporary = true) else it } }
    }

    /**
     * The account [id] has been seen and is the active one: only it stays selected among the
     * temporary accounts (an id of a stored account deselects them all).
     */
    fun markRead(id: Long) {
        items.update { list -> list.map { it.copy(selected = it.id == id) } }
    }

    /** The reminder of the temporary account [id] is dealt with: it is no longer held here. */
    fun markHandled(id: Long) = remove(id)

    /** Drops every temporary account (the app is finishing). */
    fun clear() {
        items.value = emptyList()
    }

    companion object {
        @Volatile
        private var instance: NotificationStore? = null

        fun getInstance(): NotificationStore =
            instance ?: synchronized(this) { instance ?: NotificationStore().also { instance = it } }
    }
}
