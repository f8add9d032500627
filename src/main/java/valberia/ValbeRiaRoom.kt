package valberia

/** A room of a Steam group chat: id, name, place in the room list and whether it is for text or voice. */
data class ValbeRiaRoom(
    val id: String,
    val name: String,
    val position: Int,
    val type: ValbeRiaRoomType,
)

enum class ValbeRiaRoomType {
    TEXT,
    VOICE,
}
