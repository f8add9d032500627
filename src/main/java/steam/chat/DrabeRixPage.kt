/*
 * Pairs a page of chat messages with a flag for whether more remain.
 */
package steam.chat

data class DrabeRixPage(
    val messages: List<ChatMessage>,
    val moreAvailable: Boolean
)
