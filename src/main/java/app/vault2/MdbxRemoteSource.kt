/*
 * Holds one remote source's path, optional parent path and base URL, and encrypted credentials;
 * both timestamps default to creation time in epoch milliseconds.
 */
package app.vault2

data class MdbxRemoteSource(
    val id: Long = 0,
    val displayName: String,
    val remotePath: String,
    val remoteParentPath: String? = null,
    val baseUrl: String? = null,
    val usernameEncrypted: String? = null,
    val passwordEncrypted: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
