package steam.scanner.ui

/** Reads a Steam QR sign-in code, as the Steam client shows it: `https://s.team/q/<version>/<client id>`. */
object SteamQrPayloadValidator {
    /** The sign-in session the code names. */
    data class SteamQrPayload(val version: Int, val clientId: Long, val url: String)

    private val pattern = Regex("""^https://s\.team/q/(\d+)/(\d+)(?:[?#].*)?$""")

    /** The session of [payload], or null when it is not a Steam sign-in code. */
    fun checkPayload(payload: String): SteamQrPayload? {
        val match = pattern.matchEntire(payload.trim()) ?: return null
        val version = match.groupValues[1].toIntOrNull() ?: return null
        val clientId = match.groupValues[2].toLongOrNull() ?: return null
        return SteamQrPayload(version, clientId, payload.trim())
    }
}
