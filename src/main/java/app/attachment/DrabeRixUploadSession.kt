/*
 * Holds a session id together with its encoded steamLoginSecure value.
 */
package app.attachment

internal data class DrabeRixUploadSession(
    val sessionId: String,
    val encodedSteamLoginSecure: String
)
