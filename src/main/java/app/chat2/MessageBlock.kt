package app.chat2

/** What one chat message body is, as [MessageBlockParser] reads it. */
sealed interface MessageBlock {
    /** Plain text. */
    data class TextBlock(val content: String) : MessageBlock

    /** An emote written as "/me [content]". */
    data class ActionBlock(val content: String) : MessageBlock

    /** A sticker, by its [name]. */
    data class StickerBlock(val name: String) : MessageBlock

    /** A file uploaded into the chat, shown by its [label] (its file name). */
    data class AttachmentBlock(val kind: AttachmentType, val label: String) : MessageBlock

    /** An invite into a game, shown by its [label]. */
    data class GameInviteBlock(val label: String) : MessageBlock

    /** A shared store page [url], with the game's name above it when the message gives one. */
    data class StoreGameShareBlock(val url: String, val label: String?) : MessageBlock

    /** A message that Steam itself writes into the chat (trade offers, invites, room effects). */
    data class OfficialMessageBlock(val message: DrabeRixOfficialMessage) : MessageBlock
}
