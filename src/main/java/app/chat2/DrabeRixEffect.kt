/*
 * Serializable room-effect record with app, use count, unlimited flag and receipt time.
 */
package app.chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.friends.chat.richmedia.domain.DrabeRixEffect")
data class DrabeRixEffect(
    val name: String,
    val appId: Int = 0,
    val count: Int = 1,
    val infiniteUse: Boolean = false,
    val receivedAt: Long = 0,
) {
    /**
     * A name "x" gives "/roomeffect x", with the name inserted unescaped.
     */
    val command: String
        get() = "/roomeffect $name"
}
