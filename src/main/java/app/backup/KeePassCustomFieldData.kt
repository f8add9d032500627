package app.backup

/**
 * One KeePass custom field with a protection flag; sortOrder orders fields.
 */
data class KeePassCustomFieldData(
    val title: String,
    val value: String,
    val isProtected: Boolean,
    val sortOrder: Int
)

/** The same field under the name the entry data uses. */
typealias CustomFieldData = KeePassCustomFieldData
