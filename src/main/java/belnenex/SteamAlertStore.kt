package belnenex

import android.content.Context
import app.alertdecision.AlertCategory
import app.alertdecision.BatchOutcome
import app.belnenex.BelneNexRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray

/**
 * What the alert check reads: the notification settings page's switches under the check's names, and the last
 * check's state with the time its alert was shown.
 */
data class SteamAlertSettings(
    val enabled: Boolean,
    val notificationsEnabled: Boolean,
    val lastState: BatchOutcome,
    val lastNotifiedAt: Long?,
) {
    // The page has no switch of its own for these kinds: they run whenever the check does.
    val levelUpgradeEnabled: Boolean get() = true
    val deviceConfirmationsEnabled: Boolean get() = true
    val desktopConfirmationsEnabled: Boolean get() = true
    val checkAuthenticatorExpiry: Boolean get() = true
}

/** The alert check's settings (from [BelneNexRepository]) and its saved state (shared preferences). */
class SteamAlertStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("steam_alert_state", Context.MODE_PRIVATE)

    /** The alert check as a whole is the page's alert switch; Steam's own notifications (invites, new items) follow its friend and item-drop switches. */
    val settings: Flow<SteamAlertSettings> = BelneNexRepository(context).observeSettings().map { page ->
        SteamAlertSettings(
            enabled = page.alertsEnabled,
            notificationsEnabled = page.friendAlerts || page.dropAlerts,
            lastState = BatchOutcome(
                categories = prefs.getStringSet(KEY_CATEGORIES, emptySet()).orEmpty().mapNotNull { name -> AlertCategory.entries.firstOrNull { it.name == name } }.toSet(),
                names = JSONArray(prefs.getString(KEY_NAMES, "[]")).let { names -> List(names.length()) { names.getString(it) } },
            ),
            lastNotifiedAt = prefs.getLong(KEY_NOTIFIED_AT, 0L).takeIf { it > 0L },
        )
    }

    /** Saves the check's state; [notifiedAt] only when its alert was shown. */
    fun update(state: BatchOutcome, notifiedAt: Long?) {
        prefs.edit().putStringSet(KEY_CATEGORIES, state.categories.map { it.name }.toSet()).putString(KEY_NAMES, JSONArray(state.names).toString())
            .apply { if (notifiedAt != null) putLong(KEY_NOTIFIED_AT, notifiedAt) }.commit()
    }

    private companion object {
        const val KEY_CATEGORIES = "categories"
        const val KEY_NAMES = "names"
        const val KEY_NOTIFIED_AT = "notified_at"
    }
}
