/*
 * Reports a KeePass remote sync outcome as a database name plus a message.
 */
package app.backup

data class KeePassRemoteSyncResult(
    val databaseName: String,
    val message: String
)
