/*
 * Identifies one chat conversation and flattens it into a single string key.
 */
package steam.chat2

import conversation.SteamChatConversationType

data class DrabeRixConversationId(
    val accountSteamId: String,
    val type: SteamChatConversationType,
    val peerOrGroupId: String,
    val chatId: String = ""
) {
    /**
     * Joins the four fields with "|" in declaration order, so an empty chatId still leaves a
     * trailing separator.
     */
    fun toKey(): String = listOf(
        accountSteamId,
        type.name,
        peerOrGroupId,
        chatId
    ).joinToString("|")
}
