package app.preferences

import android.content.Context
import prefs.SourcePreferences
import raltatix.ru.monica.steam.data.DatabaseLocation

/** Where the QR scanner takes its accounts from: the local accounts, or the MDBX database [Vault.databaseId]. */
sealed class SteamQrDatabaseLocation {
    object Local : SteamQrDatabaseLocation()
    data class Vault(val databaseId: Long) : SteamQrDatabaseLocation()
}

/** The QR scanner's choices: the account source the Steam pages use, and the account last chosen for a scan. */
object SteamQrAccountPreferences {
    private const val FILE = "steam_qr_account"
    private const val KEY_SELECTED_ACCOUNT_ID = "selected_account_id"

    fun readDatabaseLocation(context: Context): SteamQrDatabaseLocation =
        when (val source = SourcePreferences.load(context)) {
            is DatabaseLocation.MdbxLocation -> SteamQrDatabaseLocation.Vault(source.databaseId)
            else -> SteamQrDatabaseLocation.Local
        }

    fun readSelectedAccountId(context: Context): Long? {
        val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        return if (prefs.contains(KEY_SELECTED_ACCOUNT_ID)) prefs.getLong(KEY_SELECTED_ACCOUNT_ID, 0L) else null
    }

    fun saveSelectedAccountId(context: Context, accountId: Long?) {
        val editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
        if (accountId == null) editor.remove(KEY_SELECTED_ACCOUNT_ID) else editor.putLong(KEY_SELECTED_ACCOUNT_ID, accountId)
        editor.apply()
    }
}
