/*
 * Keeps a kotpass entry with its optional group path and signature. Because the class is private,
 * it is visible only in this file.
 */
package app.backup

private data class RemoteConflictEntrySnapshot(
    val entry: app.keemobile.kotpass.models.Entry,
    val groupPath: String?,
    val signature: String
)
