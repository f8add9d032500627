package outbox

/** Dedupe keys of outbox records: the same message always gives the same key. */
object OutboxKeys {
    private const val SEPARATOR = "\u001F"

    fun friendMessage(chatId: String, threadId: String?, clientId: String): String =
        listOf("friend_message", chatId, threadId.orEmpty(), clientId).joinToString(SEPARATOR)

    fun key(id: String, groupId: String, chatId: String, text: String): String =
        listOf("group_message", groupId, chatId, id, text).joinToString(SEPARATOR)
}
