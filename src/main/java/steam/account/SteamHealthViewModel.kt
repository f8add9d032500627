package steam.account

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import app.account.AccountRepository
import app.account.SecurityEvent
import app.account.SecurityEventRepository
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.data.SteamDatabase
import state.SecurityManager
import steam.BrabeLorApi
import steam.ProtoReader
import steam.ProtoWriter

/** One check of an account: which part of it ([type]) and how it stands. */
data class HealthCheck(val type: SteamAccountField, val status: HealthLevel)

/** The checks of one account, in [SteamAccountField] order. */
data class HealthSummary(val checks: List<HealthCheck>)

/** The last comparison of this device's clock with Steam's: when, and by how many seconds Steam is ahead (null: not reached). */
data class TimeSync(val checkedAt: Long? = null, val offsetSeconds: Long? = null)

/** One entry of an account's security log, as the health page lists it. */
data class SteamLogEntry(val id: Long, val accountId: Long?, val message: String, val timestamp: Long)

data class SteamHealthUiState(
    val accounts: List<Account> = emptyList(),
    val summaries: Map<Long, HealthSummary> = emptyMap(),
    val showTimeSync: Boolean = false,
    val timeSync: TimeSync = TimeSync(),
    val logs: List<SteamLogEntry> = emptyList(),
)

/**
 * The account health page: every account's checks (Steam ID, device ID, the secrets, the session,
 * and the clock against Steam's ITwoFactorService/QueryTime), its security log, and a text report.
 */
class SteamHealthViewModel(context: Context) : ViewModel() {
    private val appContext = context.applicationContext
    private val database = SteamDatabase.getInstance(appContext)
    private val accounts = AccountRepository(database.accountDao(), SecurityManager(appContext))
    private val events = SecurityEventRepository(database.getSecurityEventDao(), SecurityManager(appContext))
    private val state = MutableStateFlow(SteamHealthUiState())
    val uiState: StateFlow<SteamHealthUiState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            events.observeLatest().collect { list -> state.update { it.copy(logs = list.map(::toLogEntry)) } }
        }
        refresh()
    }

    /** Reloads the accounts, asks Steam for its time and checks every account again. */
    fun refresh() {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) { runCatching { accounts.getAllAccounts() }.getOrDefault(emptyList()) }
            state.update { it.copy(accounts = list, showTimeSync = list.isNotEmpty(), summaries = list.associate { a -> a.id to check(a, it.timeSync) }) }
            val sync = withContext(Dispatchers.IO) { queryTime() }
            state.update { it.copy(timeSync = sync, summaries = it.accounts.associate { a -> a.id to check(a, sync) }) }
        }
    }

    /** Writes the report of every account's checks to [uri]; false when it could not be written. */
    suspend fun exportReport(context: Context, uri: Uri): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val current = state.value
            val text = buildString {
                appendLine("Steam account health report")
                appendLine("Created: ${format(System.currentTimeMillis())}")
                current.timeSync.checkedAt?.let { appendLine("Time sync: ${format(it)}, offset ${current.timeSync.offsetSeconds ?: "-"} s") }
                current.accounts.forEach { account ->
                    appendLine()
                    appendLine("${account.name} (${account.steamId})")
                    current.summaries[account.id]?.checks?.forEach { appendLine("  ${it.type.name}: ${it.status.name}") }
                }
            }
            context.contentResolver.openOutputStream(uri, "wt")?.use { it.write(text.toByteArray()) } ?: error("no output stream")
            true
        }.getOrDefault(false)
    }

    private fun check(account: Account, sync: TimeSync): HealthSummary = HealthSummary(
        SteamAccountField.values().map { field ->
            HealthCheck(field, when (field) {
                SteamAccountField.STEAM_ID -> if (account.isRealSteamId()) HealthLevel.HEALTHY else HealthLevel.CRITICAL
                SteamAccountField.DEVICE_ID -> present(account.deviceId, HealthLevel.ATTENTION)
                SteamAccountField.SHARED_SECRET -> present(account.sharedSecret, HealthLevel.CRITICAL)
                SteamAccountField.IDENTITY_SECRET -> present(account.identitySecret, HealthLevel.ATTENTION)
                SteamAccountField.REVOCATION_CODE -> present(account.revocationCode, HealthLevel.ATTENTION)
                SteamAccountField.SESSION -> when {
                    account.isLoggedIn() -> HealthLevel.HEALTHY
                    !account.refreshToken.isNullOrBlank() -> HealthLevel.ATTENTION
                    else -> HealthLevel.CRITICAL
                }
                SteamAccountField.CLOCK -> sync.offsetSeconds?.let(ClockDriftClassifier.INSTANCE::classify) ?: HealthLevel.UNKNOWN
            })
        },
    )

    private fun present(value: String?, missing: HealthLevel) = if (value.isNullOrBlank()) missing else HealthLevel.HEALTHY

    /** Steam's time (QueryTime answers field 1, server_time in seconds) less this device's; offset null when Steam is not reached. */
    private fun queryTime(): TimeSync {
        val now = System.currentTimeMillis()
        val serverTime = runCatching {
            ProtoReader(BrabeLorApi().post("ITwoFactorService", "QueryTime", ProtoWriter(), null)).readFieldMap()[1]?.varint
        }.getOrNull()
        return TimeSync(checkedAt = now, offsetSeconds = serverTime?.let { it - now / 1000 })
    }

    private fun toLogEntry(event: SecurityEvent) =
        SteamLogEntry(event.id, event.accountId, listOfNotNull(event.summary, event.detail).joinToString(": "), event.occurredAt)

    private fun format(millis: Long) = DateFormat.getDateTimeInstance().format(Date(millis))

    companion object {
        fun factory(context: Context): ViewModelProvider.Factory {
            val appContext = context.applicationContext
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = SteamHealthViewModel(appContext) as T
            }
        }
    }
}
