package app.vault2

/**
 * The Mivera and MDBX link fields default to null, so a plain category needs only a name.
 */
data class Category(
    val id: Long = 0,
    val name: String,
    val sortOrder: Int = 0,
    val miveraVaultId: Long? = null,
    val miveraFolderId: String? = null,
    val mdbxDatabaseId: Long? = null,
    val syncItemTypes: String? = null
)
