package valberia

/**
 * A chat room of a Steam group chat: its name, id and order in the group's room list; as an invite link of the group
 * (app.delivery.ChatParser), [name] is the link's code, [stickyInstanceId] its creator (or the room it opens),
 * [sort] when it expires (epoch milliseconds, 0: never) and [displayName] the room it opens.
 */
data class ChatInfo(
    val name: String,
    val stickyInstanceId: String = "",
    val sort: Long = 0L,
    val displayName: String = "",
)
