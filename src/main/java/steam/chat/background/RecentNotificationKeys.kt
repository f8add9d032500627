package steam.chat.background

/**
 * The keys of the chat notifications shown lately, kept as one newline-separated text with the
 * newest last and at most [LIMIT] entries, so a message is not notified twice.
 */
internal object RecentNotificationKeys {
    private const val LIMIT = 200

    data class AddResult(val added: Boolean, val keysText: String)

    /** Adds [key] unless it is already listed; the oldest keys drop out past the limit. */
    fun addKey(keysText: String?, key: String): AddResult {
        val keys = parse(keysText)
        if (key in keys) return AddResult(false, keys.joinToString("\n"))
        return AddResult(true, (keys + key).takeLast(LIMIT).joinToString("\n"))
    }

    fun removeKey(keysText: String?, key: String): String = parse(keysText).filterNot { it == key }.joinToString("\n")

    private fun parse(keysText: String?): List<String> = keysText.orEmpty().split('\n').filter { it.isNotBlank() }
}
