/*
 * File-private pairing of a merged KeePass database, its bytes, and conflict-copy count.
 */
package app.backup

private data class InternalConflictResolutionResult(
    val mergedDatabase: app.keemobile.kotpass.database.KeePassDatabase,
    val mergedBytes: ByteArray,
    val conflictCopyCount: Int
)
