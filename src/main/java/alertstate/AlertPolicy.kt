package alertstate

import app.alertdecision.AlertCategory
import app.alertdecision.BatchOutcome
import belnenex.SteamAlertSettings
import steam.SteamConfirmation

/** What one alert check counted; [pendingDeviceConfirmations] is null when a device check failed or did not run. */
data class AlertCounts(
    val steamNotificationCount: Int,
    val levelUpgradeCount: Int,
    val expiredAuthenticatorAccounts: Int,
    val pendingDeviceConfirmations: Int?,
    val pendingDesktopConfirmations: List<String>,
)

/** Turns an alert check's counts into the notification's state, and decides whether that state is shown. */
object AlertPolicy {
    /** An alert already shown is shown again after a day while it is still pending. */
    private const val REMIND_AFTER_MILLIS = 24 * 60 * 60 * 1000L

    /** Each kind with something pending; the names are the new desktop confirmations' summaries. */
    fun buildState(settings: SteamAlertSettings, counts: AlertCounts): BatchOutcome = BatchOutcome(
        categories = buildSet {
            if (counts.steamNotificationCount > 0) add(AlertCategory.STEAM_NOTIFICATIONS)
            if (counts.levelUpgradeCount > 0) add(AlertCategory.LEVEL_UPGRADES)
            if (settings.checkAuthenticatorExpiry && counts.expiredAuthenticatorAccounts > 0) add(AlertCategory.EXPIRED_AUTHENTICATORS)
            if ((counts.pendingDeviceConfirmations ?: 0) > 0) add(AlertCategory.DEVICE_CONFIRMATIONS)
            if (counts.pendingDesktopConfirmations.isNotEmpty()) add(AlertCategory.DESKTOP_CONFIRMATIONS)
        },
        names = counts.pendingDesktopConfirmations,
    )

    /** Something is pending that the last check did not already find, or the last alert is a day old. */
    fun shouldNotify(settings: SteamAlertSettings, state: BatchOutcome, now: Long): Boolean {
        if (state.categories.isEmpty()) return false
        val last = settings.lastState
        val somethingNew = (state.categories - last.categories).isNotEmpty() || (state.names - last.names.toSet()).isNotEmpty()
        val lastShown = settings.lastNotifiedAt
        return somethingNew || lastShown == null || now - lastShown >= REMIND_AFTER_MILLIS
    }
}

/** The desktop confirmations (trades, market listings) of one fetch that the previous fetch did not hold. */
object DesktopConfirmationDiff {
    /** With no previous snapshot every current confirmation is new. */
    fun newConfirmations(previous: List<SteamConfirmation>?, current: List<SteamConfirmation>): List<SteamConfirmation> {
        val known = previous.orEmpty().map { it.id }.toSet()
        return current.filter { it.id !in known }
    }
}
