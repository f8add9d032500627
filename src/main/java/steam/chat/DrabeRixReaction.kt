/*
 * Serializable reaction with a type, a name and the ids of the users who reacted.
 */
package steam.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.friends.chat.domain.DrabeRixReaction")
data class DrabeRixReaction(
    val type: DrabeRixReactionType,
    val name: String,
    val reactorSteamIds: List<String> = emptyList()
) {
    /**
     * Recomputed from the list on each read, so an empty list gives 0.
     */
    val reactorCount: Int
        get() = reactorSteamIds.size
}
