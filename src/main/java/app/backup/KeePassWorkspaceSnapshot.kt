/*
 * Groups one workspace's password entries, secure items and an untyped group list.
 */
package app.backup

import app.vault2.PasswordEntry
import app.vault2.SecureItem

data class KeePassWorkspaceSnapshot(
    val passwords: List<PasswordEntry>,
    val secureItems: List<SecureItem>,
    val groups: List<*>
)
