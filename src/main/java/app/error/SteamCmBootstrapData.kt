package app.error

/**
 * What the CM connection of one account logs on with: the SteamID64, the refresh token and the logon
 * message (the token is added to it by the connection).
 */
class SteamCmBootstrapData(
    val steamId: Long,
    val refreshToken: String,
    val logon: ByteArray,
)
