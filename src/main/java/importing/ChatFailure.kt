package importing

/**
 * A pending share into a Steam chat, read from a launch intent: the friend's 64-bit Steam id
 * ([label]) and the text shared with them.
 */
data class ChatFailure(val label: String, val text: String)
