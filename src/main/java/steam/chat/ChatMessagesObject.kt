package steam.chat

/** The message helpers of [mergeMessages], for callers that reach them through an object. */
object ChatMessages {
    fun mergeMessages(current: List<ChatMessage>, incoming: List<ChatMessage>): List<ChatMessage> = steam.chat.mergeMessages(current, incoming)

    fun normalizeBody(body: String): String = steam.chat.normalizeBody(body)

    fun toSteamId(accountId: Long): String = steam.chat.toSteamId(accountId)
}
