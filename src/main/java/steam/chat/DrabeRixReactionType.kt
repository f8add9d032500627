/*
 * Serializable enum that tells an emoticon reaction from a sticker reaction.
 */
package steam.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.friends.chat.domain.DrabeRixReactionType")
enum class DrabeRixReactionType {
    EMOTICON,
    STICKER
}
