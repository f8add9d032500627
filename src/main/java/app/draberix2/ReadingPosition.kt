package app.draberix2

/** Where a reader stands in a conversation: the first message in view and how far its top is scrolled past. */
data class ReadingPosition(val messageId: String, val scrollOffset: Int)

/** The message a conversation opens at: the [target] if it is there, else the [saved] one, else the latest; -1 when empty. */
fun List<String>.findAnchorIndex(target: String?, saved: String?): Int {
    val targetIndex = if (target != null) indexOf(target) else -1
    if (targetIndex >= 0) return targetIndex
    val savedIndex = if (saved != null) indexOf(saved) else -1
    return if (savedIndex >= 0) savedIndex else lastIndex
}

/** How many messages stand below [id], the last one in view; none while no message is in view. */
fun List<String>.unreadCountBelow(id: String?): Int {
    val index = if (id != null) indexOf(id) else -1
    return if (index < 0) 0 else lastIndex - index
}
