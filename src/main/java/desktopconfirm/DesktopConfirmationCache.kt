package desktopconfirm

import android.content.Context
import app.account.Account
import desktopconfirmmodel.ConfirmationSnapshot
import kotlinx.serialization.json.Json
import steam.SteamConfirmation
import steam.viewmodel.SteamConfirmationService

/** The last confirmation snapshot of each account (by account id), in shared preferences. */
class DesktopConfirmationCache(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("steam_desktop_confirmations", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    fun read(accountId: Long): ConfirmationSnapshot? =
        prefs.getString(accountId.toString(), null)?.let { runCatching { json.decodeFromString(ConfirmationSnapshot.serializer(), it) }.getOrNull() }

    fun write(accountId: Long, snapshot: ConfirmationSnapshot) {
        prefs.edit().putString(accountId.toString(), json.encodeToString(ConfirmationSnapshot.serializer(), snapshot)).commit()
    }
}

/** Reads an account's pending confirmations (trades and market listings made on the desktop) for the alert check. */
class StoreSettings(private val service: SteamConfirmationService = SteamConfirmationService()) {
    fun fetchConfirmations(account: Account): List<SteamConfirmation> = service.getConfirmations(account)
}
