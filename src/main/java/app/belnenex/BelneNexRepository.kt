package app.belnenex

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import notificationsettings.SteamNotificationSettings

/** Stores the Steam notification settings (shared preferences) and tells observers of each change. */
class BelneNexRepository(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun observeSettings(): Flow<SteamNotificationSettings> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(read()) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        send(read())
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    fun read(): SteamNotificationSettings = SteamNotificationSettings(
        alertsEnabled = prefs.getBoolean(KEY_ALERTS, false),
        enabled = prefs.getBoolean(KEY_CHAT, false),
        friendAlerts = prefs.getBoolean(KEY_FRIEND, true),
        priceAlerts = prefs.getBoolean(KEY_PRICE, true),
        dropAlerts = prefs.getBoolean(KEY_DROP, true),
        stockAlerts = prefs.getBoolean(KEY_STOCK, true),
        saleAlerts = prefs.getBoolean(KEY_SALE, true),
        interval = prefs.getInt(KEY_INTERVAL, SteamNotificationSettings.DEFAULT_INTERVAL),
    )

    suspend fun setAlertsEnabled(enabled: Boolean) = put(KEY_ALERTS, enabled)
    suspend fun setChatAlertsEnabled(enabled: Boolean) = put(KEY_CHAT, enabled)
    suspend fun setFriendAlertsEnabled(enabled: Boolean) = put(KEY_FRIEND, enabled)
    suspend fun setPriceAlertsEnabled(enabled: Boolean) = put(KEY_PRICE, enabled)
    suspend fun setDropAlertsEnabled(enabled: Boolean) = put(KEY_DROP, enabled)
    suspend fun setStockAlertsEnabled(enabled: Boolean) = put(KEY_STOCK, enabled)
    suspend fun setSaleAlertsEnabled(enabled: Boolean) = put(KEY_SALE, enabled)

    suspend fun setInterval(minutes: Int) {
        withContext(Dispatchers.IO) { prefs.edit().putInt(KEY_INTERVAL, minutes).commit() }
    }

    private suspend fun put(key: String, value: Boolean) {
        withContext(Dispatchers.IO) { prefs.edit().putBoolean(key, value).commit() }
    }

    private companion object {
        const val PREFS = "steam_notification_settings"
        const val KEY_ALERTS = "alerts_enabled"
        const val KEY_CHAT = "chat_alerts_enabled"
        const val KEY_FRIEND = "friend_alerts"
        const val KEY_PRICE = "price_alerts"
        const val KEY_DROP = "drop_alerts"
        const val KEY_STOCK = "stock_alerts"
        const val KEY_SALE = "sale_alerts"
        const val KEY_INTERVAL = "interval_minutes"
    }
}
