/*
 * Serializable incoming request holding a partner Steam ID and voice chat ID, both required,
 * non-null strings.
 */
package evmenia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.friends.voice.domain.EvmeNiaIncomingRequest")
data class EvmeNiaIncomingRequest(
    val partnerSteamId: String,
    val voiceChatId: String
)
