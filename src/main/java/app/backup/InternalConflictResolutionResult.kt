package app.backup

/**
 * Generated equals and hashCode compare mergedBytes by array reference, not content.
 */
private data class InternalConflictResolutionResult(
    val mergedDatabase: u4.f_2,
    val mergedBytes: ByteArray,
    val conflictCopyCount: Int
)
