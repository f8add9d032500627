package presence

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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import steam.BrabeLorApi

/** How a Steam user shows in chat: name, avatar, online state (Steam's persona state) and game. */
data class SteamPersona(
    val steamId: String,
    val name: String = "",
    val avatarUrl: String = "",
    val personaState: Int = 0,
    val gameName: String? = null,
) {
    val isOnline: Boolean get() = personaState != 0
    val isInGame: Boolean get() = !gameName.isNullOrBlank()
}

/** The personas known to the chat screen and when they were last fetched (epoch ms, 0 = never). */
data class SteamPresenceUiState(
    val personas: Map<String, SteamPersona> = emptyMap(),
    val lastUpdatedAt: Long = 0L,
    val isLoading: Boolean = false,
    val error: String? = null,
)

/**
 * The presence of the users the chat screen shows for the bound account: their names, avatars,
 * online states and games, fetched from ISteamUser/GetPlayerSummaries with the account's token.
 */
class SteamPresenceViewModel(
    private val api: BrabeLorApi = BrabeLorApi(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    private val state = MutableStateFlow(SteamPresenceUiState())
    val uiState: StateFlow<SteamPresenceUiState> = state.asStateFlow()
    private var account: Account? = null
    private var tracked: Set<String> = emptySet()

    fun bindAccount(newAccount: Account?) {
        val changed = newAccount?.steamId != account?.steamId
        account = newAccount
        if (changed) {
            tracked = emptySet()
            state.value = SteamPresenceUiState()
        }
    }

    /** Fetches the presence of [steamIds] (with those already tracked) when the set grows or [force]. */
    fun refresh(steamIds: Collection<String>, force: Boolean = false) {
        val acc = account ?: return
        val wanted = tracked + steamIds.filter { it.isNotBlank() }
        if (wanted.isEmpty() || (!force && wanted == tracked && state.value.lastUpdatedAt != 0L && state.value.error == null)) return
        tracked = wanted
        state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val result = runCatching { withContext(ioDispatcher) { fetch(acc, wanted.toList()) } }
            if (account?.steamId != acc.steamId) return@launch
            state.update { old ->
                result.fold(
                    onSuccess = { personas -> old.copy(personas = old.personas + personas, lastUpdatedAt = System.currentTimeMillis(), isLoading = false, error = null) },
                    onFailure = { error -> old.copy(isLoading = false, error = error.message ?: error.toString()) },
                )
            }
        }
    }

    private fun fetch(acc: Account, steamIds: List<String>): Map<String, SteamPersona> =
        steamIds.chunked(100).flatMap { chunk ->
            val root = api.get("/ISteamUser/GetPlayerSummaries/v2/", mapOf("steamids" to chunk.joinToString(",")), acc.accessToken)
            (root["response"] as? JsonObject)?.get("players")?.jsonArray.orEmpty().map { element ->
                val player = element.jsonObject
                SteamPersona(
                    steamId = player.text("steamid"),
                    name = player.text("personaname"),
                    avatarUrl = player.text("avatarfull").ifEmpty { player.text("avatar") },
                    personaState = player.text("personastate").toIntOrNull() ?: 0,
                    gameName = player.text("gameextrainfo").ifEmpty { null },
                )
            }
        }.associateBy { it.steamId }

    private fun JsonObject.text(name: String): String = (this[name] as? JsonPrimitive)?.content.orEmpty()

    companion object {
        fun factory(context: Context): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SteamPresenceViewModel() as T
        }
    }
}
