/*
 * Lists purchase request failures as a serializable enum whose fixed serial name survives renaming
 * the class.
 */
package app.steam.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.vault.steam.store.purchase.domain.WelneRexPurchaseContextFailure")
enum class SteamPurchaseFailure {
    SESSION_REQUIRED,
    RATE_LIMITED,
    NETWORK,
    INVALID_RESPONSE
}
