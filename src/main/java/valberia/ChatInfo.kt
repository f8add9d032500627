package valberia

/** A chat room of a Steam group chat: its name, id and order in the group's room list. */
data class ChatInfo(
    val name: String,
    val stickyInstanceId: String = "",
    val sort: Long = 0L,
    val displayName: String = "",
)
