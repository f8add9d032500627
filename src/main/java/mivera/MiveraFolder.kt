package mivera

/** A folder of a cloud vault, a row of `mivera_folders`; [miveraFolderId] is the server's id. */
data class MiveraFolder(
    val id: Long = 0L,
    val vaultId: Long,
    val miveraFolderId: String,
    val name: String,
    val encryptedName: String? = null,
    val revisionDate: String,
    val lastSyncedAt: Long,
    val isLocalModified: Boolean = false,
    val localMonicaCategoryId: Long? = null,
    val sortOrder: Int = 0,
)
