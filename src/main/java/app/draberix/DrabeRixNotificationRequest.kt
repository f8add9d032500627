/*
 * Carries an account, an optional chat partner and a notification origin, and reports whether they
 * are valid enough to notify about.
 */
package app.draberix

import origin.NotificationOrigin
import raltatix.ru.monica.steam.data.DatabaseLocation

data class DrabeRixNotificationRequest(
    val origin: NotificationOrigin,
    val accountId: Long,
    val accountSteamId: String,
    val partnerSteamId: String?,
) {
    /**
     * True only with a nonzero account id and valid Steam IDs, where a null partner passes. The
     * origin must be local, or MDBX with a positive database id and a nonblank name. Any other
     * location fails.
     */
    val isNotifiable: Boolean
        get() = accountId != 0L &&
            SteamIdUtil.isSteamId(accountSteamId) &&
            (partnerSteamId == null || SteamIdUtil.isSteamId(partnerSteamId)) &&
            when (val location = origin.databaseLocation) {
                is DatabaseLocation.LocalLocation -> true
                is DatabaseLocation.MdbxLocation ->
                    location.databaseId > 0L && !origin.mdbxName.isNullOrBlank()
                else -> false
            }
}
