/*
 * Wraps a secure item with a nullable sourceMonicaId and a recycle-bin flag.
 */
package app.backup

import app.vault2.SecureItem

data class KeePassSecureItemData(
    val item: SecureItem,
    val sourceMonicaId: Long?,
    val isInRecycleBin: Boolean
)
