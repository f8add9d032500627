/*
 * Turns an incoming chat message into a notify-or-ignore decision with a short preview. decide
 * runs its checks in a fixed order, so the first one that fails names the reason. Only a message
 * that passes every check gets an identity and a preview. buildPreview parses the body into one
 * message block and maps each block type to a preview kind, with normalizeAndTruncate shaping the
 * free text.
 */
package app.draberix

import app.chat2.AttachmentType
import app.chat2.MessageBlock
import app.chat2.MessageBlockParser
import steam.chat.ChatDeliveryState
import steam.chat.ChatMessage

object NotificationPreviewFactory {
    private val WHITESPACE = Regex("\\s+")

    fun decide(
        accountKey: String,
        accountSteamId: String,
        message: ChatMessage,
    ): NotificationDecision {
        // Runs first, so a bad account is reported even when the message is also invalid.
        if (accountKey.isBlank() || !SteamIdUtil.isSteamId(accountSteamId)) {
            return NotificationDecision.Ignore(IgnoreReason.INVALID_ACCOUNT)
        }
        // Catches the account's own messages before the partner check, so they get OUTGOING rather
        // than INVALID_PARTNER.
        if (message.senderSteamId == accountSteamId) {
            return NotificationDecision.Ignore(IgnoreReason.OUTGOING)
        }
        // An incoming message must come from the conversation partner, and that partner id must
        // match the Steam ID pattern.
        if (!SteamIdUtil.isSteamId(message.partnerSteamId) || message.senderSteamId != message.partnerSteamId) {
            return NotificationDecision.Ignore(IgnoreReason.INVALID_PARTNER)
        }
        // Requires a positive timestamp, an ordinal from 0 up to but not including Int.MAX_VALUE,
        // a nonblank body, no client message id and the SENT state. Failing any one of these gives
        // INVALID_SERVER_MESSAGE.
        val validServerMessage =
            message.timestamp > 0 &&
                message.ordinal >= 0 &&
                message.ordinal != Int.MAX_VALUE &&
                message.body.isNotBlank() &&
                message.clientMessageId.isBlank() &&
                message.deliveryState == ChatDeliveryState.SENT
        return if (validServerMessage) {
            // Two messages with the same account key, partner, timestamp and ordinal produce equal
            // identities and the same key.
            NotificationDecision.Notify(
                identity =
                    DrabeRixNotificationIdentity(
                        accountKey = accountKey,
                        partnerSteamId = message.partnerSteamId,
                        timestamp = message.timestamp,
                        ordinal = message.ordinal,
                    ),
                preview = buildPreview(message.body),
            )
        } else {
            NotificationDecision.Ignore(IgnoreReason.INVALID_SERVER_MESSAGE)
        }
    }

    fun buildPreview(body: String): DrabeRixNotificationPreview {
        // Any exception from the parser is caught, so a malformed body still yields a TEXT preview
        // of the raw body.
        val parsed = runCatching { MessageBlockParser.parse(body) }
        return parsed.fold(
            onSuccess = { block ->
                when (block) {
                    is MessageBlock.TextBlock -> DrabeRixNotificationPreview(NotificationPreviewKind.TEXT, block.content.normalizeAndTruncate())
                    is MessageBlock.ActionBlock -> DrabeRixNotificationPreview(NotificationPreviewKind.TEXT, "* ${block.content}".normalizeAndTruncate())
                    is MessageBlock.StickerBlock -> DrabeRixNotificationPreview(NotificationPreviewKind.STICKER, block.name)
                    is MessageBlock.AttachmentBlock ->
                        DrabeRixNotificationPreview(
                            when (block.kind) {
                                AttachmentType.IMAGE -> NotificationPreviewKind.IMAGE
                                AttachmentType.VIDEO -> NotificationPreviewKind.VIDEO
                                // Archives and links share the FILE kind.
                                AttachmentType.ARCHIVE, AttachmentType.LINK -> NotificationPreviewKind.FILE
                            },
                            block.label.normalizeAndTruncate(),
                        )
                    is MessageBlock.GameInviteBlock -> DrabeRixNotificationPreview(NotificationPreviewKind.GAME_INVITE, block.label.normalizeAndTruncate())
                    is MessageBlock.StoreGameShareBlock ->
                        DrabeRixNotificationPreview(NotificationPreviewKind.GAME_INVITE, (block.label ?: block.url).normalizeAndTruncate())
                    is MessageBlock.OfficialMessageBlock ->
                        DrabeRixNotificationPreview(
                            NotificationPreviewKind.STEAM_EVENT,
                            block.message.text.ifBlank { block.message.fallbackText }.normalizeAndTruncate(),
                        )
                }
            },
            onFailure = { DrabeRixNotificationPreview(NotificationPreviewKind.TEXT, body.normalizeAndTruncate()) },
        )
    }

    private fun String.normalizeAndTruncate(): String {
        // Trims both ends and collapses every run of whitespace, including newlines and tabs, to
        // one space.
        val normalized = trim().replace(WHITESPACE, " ")
        // Example: a 200-character normalized string keeps its first 179 characters, drops
        // trailing spaces and gains an ellipsis, so the result never exceeds 180 characters.
        return if (normalized.length <= 180) normalized else normalized.take(179).trimEnd() + "…"
    }
}
