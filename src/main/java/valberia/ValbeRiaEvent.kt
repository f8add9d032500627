/*
 * Defines a closed set of immutable event records. Because the interface is sealed, a when over
 * ValbeRiaEvent can cover every case without an else branch.
 */
package valberia

public sealed interface ValbeRiaEvent {
    public data class Acknowledged(
        val groupId: String,
        val chatId: String,
        val timestamp: Long,
    ) : ValbeRiaEvent

    public data class ConnectionChanged(
        val connected: Boolean,
    ) : ValbeRiaEvent

    public data class Disconnected(
        val groupIds: Set<String>,
    ) : ValbeRiaEvent

    public data class HeaderChanged(
        val groupId: String,
        val name: String?,
        val tagline: String?,
        val avatarUrl: String?,
    ) : ValbeRiaEvent

    public data class Message(
        val message: ChatMessage,
    ) : ValbeRiaEvent

    /**
     * Identifies the message by group and chat id and lists its state changes, instead of carrying
     * the whole message.
     */
    public data class MessageModified(
        val groupId: String,
        val chatId: String,
        val changes: List<ChatMessageState>,
    ) : ValbeRiaEvent

    public data class RoomChanged(val groupId: String) : ValbeRiaEvent
}
