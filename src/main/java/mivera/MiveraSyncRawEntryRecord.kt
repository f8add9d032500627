package mivera

/**
 * Raw Mivera sync payload archive for one vault+entry.
 * Payload text is stored as cipher text together with its digest.
 */
data class MiveraSyncRawEntryRecord(
    val id: Long = 0,
    val vaultId: Long,
    val miveraCipherId: String,
    val operation: String,
    val endpoint: String,
    val payloadCipherText: String,
    val payloadDigest: String,
    val payloadSource: String,
    val responseCode: Int? = null,
    val success: Boolean = true,
    val capturedAt: Long = System.currentTimeMillis(),
) {
    /**
     * Empty companion gives extension functions a receiver, so helpers can be called on the class
     * name.
     */
    companion object {}
}
