/*
 * Serializable snapshot of one account's sessions and fetch time; its message total sums each
 * session's own count.
 */
package steam.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.example.steam.friends.chat.domain.DrabeRixSessionsSnapshot")
data class DrabeRixSessionsSnapshot(
    val accountSteamId: String,
    val sessions: List<GameItem>,
    val fetchedAt: Long
) {
    /**
     * An empty session list gives 0.
     */
    fun countMessages(): Int = sessions.sumOf { it.countMessages() }
}
