/*
 * Pairs an MDBX database id with its sync state JSON and update time.
 */
package app.vault2

data class MdbxSyncStateEntity(
    val databaseId: Long,
    val stateJson: String,
    val updatedAt: Long
)
