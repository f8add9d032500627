/*
 * Freebie offer kinds, serialized under the fixed SerialName instead of this class name.
 */
package freebie2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.monica.steam.store.freebie.domain.SteamFreebieOfferKind")
enum class FreebieOfferKind {
    KEEP_FOREVER,
    FREE_WEEKEND
}
