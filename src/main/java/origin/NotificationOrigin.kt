package origin

import raltatix.ru.monica.steam.data.DatabaseLocation

/**
 * Where the account of a chat notification is stored: the local database or an MDBX database
 * ([mdbxName] names the latter). [sourceId] is the source the Steam session repository loads.
 */
data class NotificationOrigin(
    val databaseLocation: DatabaseLocation,
    val mdbxName: String? = null,
) {
    val sourceId: DatabaseLocation get() = databaseLocation
}
