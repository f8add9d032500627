package app.backup

/**
 * File-private; pairs an entry with its optional group path and a signature.
 */
private data class RemoteConflictEntrySnapshot(
    val entry: A4.i_2,
    val groupPath: String?,
    val signature: String
)
