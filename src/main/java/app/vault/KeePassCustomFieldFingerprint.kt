/*
 * Its data-class equality compares a custom field's title, value, protection flag and sort order.
 */
package app.vault

private data class KeePassCustomFieldFingerprint(
    val title: String,
    val value: String,
    val isProtected: Boolean,
    val sortOrder: Int
)
