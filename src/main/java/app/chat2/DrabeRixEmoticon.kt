/*
 * Serializable emoticon record with usage counters, whose chat code and image address both derive
 * from its name.
 */
package app.chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.friends.chat.richmedia.domain.DrabeRixEmoticon")
data class DrabeRixEmoticon(
    val name: String,
    val appId: Int = 0,
    val lastUsedAt: Long = 0,
    val useCount: Int = 0,
) {
    val chatCode: String
        get() = ":$name:"

    /**
     * Unlike chatCode, the name passes through encodeUrl before it is appended.
     */
    val imageUrl: String
        get() = "https://steamcommunity.com/economy/emoticonlarge/${name.encodeUrl()}"
}
