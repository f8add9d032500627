/*
 * How a game is held: owned outright or through family sharing.
 */
package steam.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.library.SteamGameOwnership")
enum class SteamGameOwnership {
    OWNED,
    FAMILY_SHARED,
}
