package steam.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let decoding accept input without iconHash or headerImageUrl.
 */
@Serializable
@SerialName("raltatix.ru.monica.steam.library.analytics.domain.SteamPlayActivityGame")
data class SteamPlayActivityGame(
    val appId: Int,
    val gameName: String,
    val minutes: Int,
    val iconHash: String = "",
    val headerImageUrl: String = ""
)

/** The name the history builder and the heat map use for one game's minutes on a day. */
typealias PlayActivityGame = SteamPlayActivityGame
