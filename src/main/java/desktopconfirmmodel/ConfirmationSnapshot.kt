package desktopconfirmmodel

import kotlinx.serialization.Serializable
import steam.SteamConfirmation

/** The confirmations one alert check saw for an account, kept until the next check. */
@Serializable
data class ConfirmationSnapshot(val confirmations: List<SteamConfirmation>)
