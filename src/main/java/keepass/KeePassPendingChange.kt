/*
 * Holds one stored pending-change row: the remote state it was based on, retry bookkeeping and
 * timestamps. The change set itself is kept as JSON text and decoded only on request.
 */
package keepass

data class KeePassPendingChange(
    val id: Long,
    val databaseId: Long,
    val changeId: String,
    val entryUuid: String?,
    val operation: String,
    val target: String,
    val baseFingerprint: String?,
    val baseGroupPath: String?,
    val baseGroupUuid: String?,
    val baseRemoteVersionToken: String?,
    val baseRemoteEtag: String?,
    val baseRemoteLastModified: Long?,
    val baseHash: String?,
    val workingHashAtChange: String?,
    val payloadJson: String,
    val status: String,
    val retryCount: Int,
    val maxRetries: Int,
    val nextAttemptAt: Long?,
    val lastAttemptAt: Long?,
    val lastError: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val completedAt: Long?
) {
    /**
     * Decodes payloadJson afresh on every call; nothing is cached, so repeated calls repeat the
     * parsing.
     */
    fun parsePayload(): ChangeSet = ChangeSetJson.decode(payloadJson)

    companion object
}
