package app.chat2

/**
 * Reads a chat message body: the chat commands the composer sends ("/me", "/sticker",
 * "/roomeffect"), Steam's bracket tags ([sticker], [img], [video], [gameinvite] and the tags of
 * Steam's own messages), an uploaded file's address, a shared store page, else plain text.
 */
object MessageBlockParser {
    private val TAG = Regex("^\\[(\\w+)((?:\\s+\\w+=(?:\"[^\"]*\"|\\S+?))*)\\s*](.*?)(?:\\[/\\1])?$", RegexOption.DOT_MATCHES_ALL)
    private val ATTRIBUTE = Regex("(\\w+)=(?:\"([^\"]*)\"|(\\S+))")
    private val STORE_URL = Regex("https?://store\\.steampowered\\.com/app/(\\d+)\\S*")
    private val UPLOAD_URL = Regex("https?://[\\w.]*steamusercontent\\.com/ugc/\\S+")
    private val OFFICIAL_TAGS = mapOf(
        "tradeoffer" to NotificationType.TRADE_OFFER,
        "broadcastinvite" to NotificationType.BROADCAST_INVITE,
        "broadcastviewrequest" to NotificationType.BROADCAST_VIEW_REQUEST,
        "playtestinvite" to NotificationType.PLAYTEST_INVITE,
        "remoteplayinvite" to NotificationType.REMOTE_PLAY_INVITE,
        "giftinvite" to NotificationType.GIFT,
    )

    fun parse(body: String): MessageBlock {
        val text = body.trim()
        command(text, "/me")?.let { return MessageBlock.ActionBlock(it) }
        command(text, "/sticker")?.let { return MessageBlock.StickerBlock(it) }
        command(text, "/roomeffect")?.let { return official(NotificationType.ROOM_EFFECT, it, emptyMap(), body) }
        TAG.matchEntire(text)?.let { match ->
            val name = match.groupValues[1].lowercase()
            val attributes = ATTRIBUTE.findAll(match.groupValues[2]).associate { it.groupValues[1].lowercase() to it.groupValues[2].ifEmpty { it.groupValues[3] } }
            val inner = match.groupValues[3].trim()
            when (name) {
                "sticker" -> return MessageBlock.StickerBlock(attributes["type"].orEmpty())
                "img" -> return attachment(AttachmentType.IMAGE, attributes["src"] ?: inner)
                "video" -> return attachment(AttachmentType.VIDEO, attributes["src"] ?: inner)
                "gameinvite", "lobbyinvite" -> {
                    return MessageBlock.GameInviteBlock(inner.ifBlank { attributes["name"] ?: attributes["appid"]?.let { "App $it" }.orEmpty() })
                }
            }
            OFFICIAL_TAGS[name]?.let { return official(it, inner, attributes, body) }
        }
        if (UPLOAD_URL.matches(text)) return attachment(null, text)
        STORE_URL.find(text)?.let { match ->
            // The shared page is the message's last line; a line before it names the game.
            if (text.endsWith(match.value)) return MessageBlock.StoreGameShareBlock(match.value, text.removeSuffix(match.value).trim().lines().lastOrNull()?.takeIf { it.isNotBlank() })
        }
        return MessageBlock.TextBlock(body)
    }

    /** The argument of [text] when it is the chat [name] command, else null. */
    private fun command(text: String, name: String): String? =
        if (text.startsWith("$name ") && text.length > name.length + 1) text.substring(name.length + 1).trim() else null

    /** An uploaded file at [url], of [kind] or else the kind its file name's extension tells. */
    private fun attachment(kind: AttachmentType?, url: String): MessageBlock {
        val label = url.substringBefore('?').trimEnd('/').substringAfterLast('/')
        val type = kind ?: when (label.substringAfterLast('.', "").lowercase()) {
            "png", "jpg", "jpeg", "gif", "webp" -> AttachmentType.IMAGE
            "mp4", "webm", "mov" -> AttachmentType.VIDEO
            "zip", "rar", "7z" -> AttachmentType.ARCHIVE
            else -> AttachmentType.LINK
        }
        return MessageBlock.AttachmentBlock(type, label)
    }

    private fun official(kind: NotificationType, inner: String, attributes: Map<String, String>, body: String): MessageBlock =
        MessageBlock.OfficialMessageBlock(
            DrabeRixOfficialMessage(
                kind = kind,
                title = attributes["title"] ?: attributes["name"].orEmpty(),
                description = inner,
                url = attributes["url"],
                appId = attributes["appid"]?.toIntOrNull(),
                senderSteamId = attributes["sender"],
                tradeOfferId = attributes["id"].takeIf { kind == NotificationType.TRADE_OFFER },
                attributes = attributes,
                rawBody = body,
            ),
        )
}
