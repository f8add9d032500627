/*
 * Freebie product types, serialized under a fixed SerialName; the filters test only DLC.
 */
package freebie2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.monica.steam.store.freebie.domain.SteamFreebieProductType")
enum class FreebieProductType {
    GAME,
    DLC,
    OTHER
}
