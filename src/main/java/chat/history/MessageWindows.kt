package chat.history

/** The messages of a chat window that [keep] accepts, in their order. */
fun <T> List<T>.trimMessages(keep: (T) -> Boolean): List<T> = filter(keep)
