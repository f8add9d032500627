/*
 * One chat history entry: id, sender name, body text and a Long timestamp.
 */
package steam.chat2

data class DrabeRixHistoryItem(
    val id: String,
    val senderName: String,
    val body: String,
    val timestamp: Long
)
