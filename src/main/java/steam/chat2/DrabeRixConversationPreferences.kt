/*
 * Holds per-conversation mute and pin flags for kotlinx.serialization, both defaulting to false.
 */
package steam.chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name makes the serialized type name independent of this class's package and
 * name.
 */
@Serializable
@SerialName("raltatix.ru.monica.steam.friends.chat.info.domain.DrabeRixConversationPreferences")
data class DrabeRixConversationPreferences(
    val muted: Boolean = false,
    val pinned: Boolean = false
)
