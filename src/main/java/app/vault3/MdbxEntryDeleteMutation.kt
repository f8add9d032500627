/*
 * Identifies one entry to delete within a database.
 */
package app.vault3

internal data class MdbxEntryDeleteMutation(
    val databaseId: Long,
    val entryId: String,
)
