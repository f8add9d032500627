package steam

/** Answers of the token listing that carry no token messages at all. */
object BatchOutcome {
    /**
     * An empty answer (no fields) means the account has no authorized devices: the empty list,
     * without parsing. Null for any other answer, which is then parsed as a device list.
     */
    fun parseList(response: ByteArray): List<SteamAuthorizedDevice>? =
        if (response.isEmpty()) emptyList() else null
}
