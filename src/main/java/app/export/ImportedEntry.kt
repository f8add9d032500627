package app.export

/**
 * One row of a legacy CSV export: the columns ID, Type, Title, Data, Notes, Favorite, Folder,
 * CreatedAt and UpdatedAt, then the optional TOTP valid-from time, usage count, blob (Base64),
 * original creation time and URI.
 */
data class ImportedEntry(
    val legacyId: Long,
    val type: String,
    val title: String,
    val data: String,
    val notes: String,
    val favorite: Boolean,
    val folder: String,
    val createdAt: Long,
    val updatedAt: Long,
    val totpValidFromEpochMilli: Long? = null,
    val usageCount: Long? = null,
    val blobBase64: String? = null,
    val originalCreatedAt: Long? = null,
    val uri: String? = null
)
