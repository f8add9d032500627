/*
 * Carries a player's display name, level, avatar images and current game details.
 */
package app.hash

data class SteamMiniProfileDecor(
    val personaName: String,
    val level: Int?,
    val avatarFrameUrl: String?,
    val avatarUrl: String?,
    val currentGameName: String?,
    val currentGameAppId: Int?,
    val currentGameImageUrl: String?,
)
