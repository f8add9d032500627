/*
 * Pairs a KeePass string field's key and value with its protected flag.
 */
package app.backup

data class KeePassRawStringField(
    val key: String,
    val value: String,
    val isProtected: Boolean
)
