package app.draberix

/** Why a chat message gives no notification. */
enum class IgnoreReason {
    INVALID_ACCOUNT,
    OUTGOING,
    INVALID_PARTNER,
    INVALID_SERVER_MESSAGE,
}

/** What a chat notification's preview shows. */
enum class NotificationPreviewKind {
    TEXT,
    STICKER,
    IMAGE,
    VIDEO,
    FILE,
    GAME_INVITE,
    STEAM_EVENT,
}
