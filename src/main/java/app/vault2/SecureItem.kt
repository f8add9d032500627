/*
 * Models one stored vault entry as an immutable data class. Optional fields link it to a KeePass,
 * MDBX or Mivera source, and it also carries soft-delete markers, a replica group and a sync
 * status string.
 */
package app.vault2

import java.util.Date

/**
 * When arguments are omitted, id is 0 and syncStatus is "NONE". createdAt and updatedAt each get
 * their own new Date(), evaluated separately at construction, so the two can differ by a few
 * milliseconds.
 */
data class SecureItem(
    val id: Long = 0,
    val itemType: VaultItemKind,
    val title: String,
    val notes: String = "",
    val isFavorite: Boolean = false,
    val sortOrder: Int = 0,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val itemData: String,
    val imagePaths: String = "",
    val categoryId: Long? = null,
    // KeePass
    val keepassDatabaseId: Long? = null,
    val keepassGroupPath: String? = null,
    val keepassEntryUuid: String? = null,
    val keepassGroupUuid: String? = null,
    // MDBX
    val mdbxDatabaseId: Long? = null,
    val mdbxFolderId: String? = null,
    // Soft-delete
    val isDeleted: Boolean = false,
    val deletedAt: Date? = null,
    // Replica group
    val replicaGroupId: String? = null,
    // Mivera
    val miveraVaultId: Long? = null,
    val miveraCipherId: String? = null,
    val miveraFolderId: String? = null,
    val miveraRevisionDate: String? = null,
    val miveraLocalModified: Boolean = false,
    val syncStatus: String = "NONE"
) {
    /**
     * Returns miveraLocalModified unchanged. As a body getter it has no backing field and is not
     * part of equals, hashCode or copy.
     */
    val isMiveraLocalModified: Boolean get() = miveraLocalModified
}

/** The name that the binding classification and the KeePass TOTP matching give a secure item. */
typealias VaultRow = SecureItem
