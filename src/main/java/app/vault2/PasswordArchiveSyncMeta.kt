package app.vault2

/** Where an archived password came from and how its archive sync stands; `password_archive_sync_meta`. */
data class PasswordArchiveSyncMeta(
    val entryId: Long,
    val providerType: String = "LOCAL",
    val originKeepassDatabaseId: Long? = null,
    val originKeepassGroupPath: String? = null,
    val originMiveraFolderId: String? = null,
    val syncStatus: String = "SYNCED",
    val lastError: String? = null,
    val updatedAt: Long = 0L,
)
