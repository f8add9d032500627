package app.vault2

/** A registered MDBX database, a row of `local_mdbx_databases`. */
data class DatabaseEntry(
    val id: Long = 0L,
    val name: String,
    val filePath: String,
    val storageLocation: String,
    /** One of [StorageType]'s names. */
    val sourceType: String,
    val sourceId: Long? = null,
    val engineType: String,
    val tigaMode: String,
    val encryptedPassword: String? = null,
    val unlockMethod: String,
    val kdfProfile: String,
    val keyFileName: String? = null,
    val keyFileUri: String? = null,
    val keyFileFingerprint: String? = null,
    val description: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val lastAccessedAt: Long = createdAt,
    val lastSyncedAt: Long? = null,
    val isDefault: Boolean = false,
    val projectCount: Int = 0,
    val sortOrder: Int = 0,
    val workingCopyPath: String? = null,
    val cacheCopyPath: String? = null,
    val externalTreeUri: String? = null,
    val isOfflineAvailable: Boolean = false,
    val lastSyncStatus: String = "NONE",
    val lastSyncError: String? = null,
) {
    /** [sourceType] read as a [StorageType]; an unknown name counts as internal storage. */
    val storageType: StorageType
        get() = StorageType.entries.firstOrNull { it.name == sourceType } ?: StorageType.LOCAL_INTERNAL

    /** Where the database lives, as the MDBX hub names it. */
    val source: StorageType get() = storageType

    val engine: StorageEngine get() = storageEngine

    /** The database the app uses by default (is_default). */
    val isActive: Boolean get() = isDefault

    val storageEngine: StorageEngine get() = StorageEngine.fromName(engineType)
}
