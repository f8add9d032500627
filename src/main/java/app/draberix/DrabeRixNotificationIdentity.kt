package app.draberix

/**
 * The same account, partner, timestamp and ordinal always give the same key.
 */
data class DrabeRixNotificationIdentity(
    val accountKey: String,
    val partnerSteamId: String,
    val timestamp: Long,
    val ordinal: Int,
) {
    // SHA-256 of all identity fields joined by the unit separator.
    fun key(): String =
        Sha256Hex.sha256Hex(
            listOf(
                accountKey,
                partnerSteamId,
                timestamp.toString(),
                ordinal.toString(),
            ).joinToString(separator = "\u001F"),
        )
}
