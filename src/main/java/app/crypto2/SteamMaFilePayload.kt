package app.crypto2

/**
 * A Steam Guard maFile's contents, as the account store keeps them: the account's identity, its
 * authenticator secrets, the login tokens it came with, and the whole file's JSON.
 */
data class SteamMaFilePayload(
    val steamId: String,
    val accountName: String,
    val displayName: String,
    val deviceId: String,
    val sharedSecret: String,
    val identitySecret: String? = null,
    val revocationCode: String? = null,
    val tokenGid: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val steamLoginSecure: String? = null,
    val rawSteamGuardJson: String,
)
