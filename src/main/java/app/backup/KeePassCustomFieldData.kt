package app.backup

/**
 * One KeePass custom field with a protection flag; sortOrder orders fields.
 */
internal data class KeePassCustomFieldData(
    val title: String,
    val value: String,
    val isProtected: Boolean,
    val sortOrder: Int
)
