/*
 * Holds the tag, numeric id and group key that address one notification.
 */
package steam.chat.background

public data class DrabeRixNotificationAddress(
    val tag: String,
    val id: Int,
    val groupKey: String,
)
