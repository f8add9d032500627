package notificationsettings

/**
 * The Steam notification settings page's values: the alert check as a whole ([alertsEnabled]),
 * chat alerts ([enabled]; the alert kinds below only apply while it is on), each alert kind, and
 * the check [interval] in minutes.
 */
data class SteamNotificationSettings(
    val alertsEnabled: Boolean = false,
    val enabled: Boolean = false,
    val friendAlerts: Boolean = true,
    val priceAlerts: Boolean = true,
    val dropAlerts: Boolean = true,
    val stockAlerts: Boolean = true,
    val saleAlerts: Boolean = true,
    val interval: Int = DEFAULT_INTERVAL,
) {
    companion object {
        const val DEFAULT_INTERVAL = 15

        /** The choices of the check interval, in minutes (15 is the shortest inexact alarm). */
        fun intervalOptions(): List<Int> = listOf(15, 30, 60)
    }
}
