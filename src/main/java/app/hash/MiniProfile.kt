package app.hash

/** What a Steam mini profile shows: name, level, avatar and frame, background, and the game being played. */
data class MiniProfile(
    val personaName: String,
    val level: Int?,
    val avatarUrl: String?,
    val avatarFrameUrl: String?,
    val background: SteamMiniProfileBackground?,
    val currentGameName: String?,
    val currentGameAppId: Int?,
    val currentGameImageUrl: String?,
)
