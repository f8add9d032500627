package valberia

/** A room of a Steam group chat: id, name, place in the room list, whether it is for text or voice, and who is in its voice chat. */
data class ValbeRiaRoom(
    val id: String,
    val name: String,
    val position: Int,
    val type: ValbeRiaRoomType,
    val membersInVoice: List<String> = emptyList(),
)

enum class ValbeRiaRoomType {
    TEXT,
    VOICE,
}
