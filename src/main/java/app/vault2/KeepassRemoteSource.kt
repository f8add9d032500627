/*
 * Immutable record of a remote KeePass source: provider and path, optional server, account and
 * drive ids, stored login fields or token reference, sync options and timestamps.
 */
package app.vault2

data class KeepassRemoteSource(
    val id: Long,
    val providerType: RemoteProvider,
    val displayName: String,
    val remotePath: String,
    val remoteParentPath: String?,
    val baseUrl: String?,
    val accountId: String?,
    val driveId: String?,
    val itemId: String?,
    val usernameEncrypted: String?,
    val passwordEncrypted: String?,
    val tokenRef: String?,
    val allowMeteredNetwork: Boolean,
    val autoSyncEnabled: Boolean,
    val createdAt: Long,
    val updatedAt: Long
)
