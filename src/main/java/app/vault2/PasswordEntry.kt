package app.vault2

import app.security.PasswordStrength
import app.vault.VaultFilter
import java.util.Date

/**
 * One saved login, a row of `password_entries`. Sensitive fields hold ciphertext; an entry may be
 * bound to a KeePass database, an MDBX database or a cloud vault through the nullable ids.
 */
data class PasswordEntry @JvmOverloads constructor(
    val id: Long = 0L,
    val title: String = "",
    val website: String = "",
    val username: String = "",
    val password: String = "",
    val notes: String = "",
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val isFavorite: Boolean = false,
    val sortOrder: Int = 0,
    val isGroupCover: Boolean = false,
    val appPackageName: String = "",
    val appName: String = "",
    val email: String = "",
    val phone: String = "",
    val addressLine: String = "",
    val city: String = "",
    val state: String = "",
    val zipCode: String = "",
    val country: String = "",
    val creditCardNumber: String = "",
    val creditCardHolder: String = "",
    val creditCardExpiry: String = "",
    val creditCardCVV: String = "",
    val categoryId: Long? = null,
    val boundNoteId: Long? = null,
    val keepassDatabaseId: Long? = null,
    val keepassGroupPath: String? = null,
    val keepassEntryUuid: String? = null,
    val keepassGroupUuid: String? = null,
    val mdbxDatabaseId: Long? = null,
    val mdbxFolderId: String? = null,
    val authenticatorKey: String = "",
    val passkeyBindings: String = "",
    val sshKeyData: String = "",
    val loginType: String = "PASSWORD",
    val ssoProvider: String = "",
    val ssoRefEntryId: Long? = null,
    val wifiMetadata: String = "",
    val customIconType: String = "NONE",
    val customIconValue: String? = null,
    val customIconUpdatedAt: Long = 0L,
    val isDeleted: Boolean = false,
    val deletedAt: Date? = null,
    val isArchived: Boolean = false,
    val archivedAt: Date? = null,
    val replicaGroupId: String? = null,
    val miveraVaultId: Long? = null,
    val miveraCipherId: String? = null,
    val miveraFolderId: String? = null,
    val miveraRevisionDate: String? = null,
    val miveraCipherType: Int = 1,
    val miveraLocalModified: Boolean = false,
    /** Worked out by the list for display; not stored. */
    val strength: PasswordStrength? = null,
    /** A one-line summary the list shows; not stored. */
    val details: String = "",
) {
    val keePassDatabaseId: Long? get() = keepassDatabaseId

    val keePassEntryUuid: String? get() = keepassEntryUuid

    /** The cloud vault's id of this entry, under the name the vault sync reads it. */
    val name: String? get() = miveraCipherId

    /** True when [query] (trimmed, any case) is in the title, username, website, email or notes. */
    fun matchesQuery(query: String): Boolean {
        val q = query.trim()
        if (q.isEmpty()) return true
        return listOf(title, username, website, email, notes).any { it.contains(q, ignoreCase = true) }
    }

    /** Whether this entry belongs in the list that [filter] selects. */
    fun matches(filter: VaultFilter): Boolean = when (filter) {
        VaultFilter.AllItems -> true
        VaultFilter.Favorites -> isFavorite
        // A kind is the cloud vault's cipher type (2 note, 3 card, 4 identity, 5 SSH key) or the kind's own fields; the rest are logins.
        VaultFilter.Login -> listOf(VaultFilter.Card, VaultFilter.Identity, VaultFilter.SecureNote, VaultFilter.Ssh).none(::matches)
        VaultFilter.Card -> miveraCipherType == 3 || creditCardNumber.isNotEmpty()
        VaultFilter.Identity -> miveraCipherType == 4 || addressLine.isNotEmpty() || city.isNotEmpty() || phone.isNotEmpty()
        VaultFilter.SecureNote -> miveraCipherType == 2 || boundNoteId != null
        VaultFilter.Ssh -> miveraCipherType == 5 || sshKeyData.isNotEmpty()
        VaultFilter.Unfiled -> categoryId == null
        is VaultFilter.Custom -> categoryId == filter.categoryId
        is VaultFilter.KeePassDatabase -> keepassDatabaseId == filter.databaseId
        is VaultFilter.KeePassDatabaseStarred -> keepassDatabaseId == filter.databaseId && isFavorite
        is VaultFilter.KeePassDatabaseUncategorized ->
            keepassDatabaseId == filter.databaseId && keepassGroupPath.isNullOrEmpty()
        is VaultFilter.KeePassGroupFilter ->
            keepassDatabaseId == filter.databaseId && keepassGroupPath == filter.groupPath
        VaultFilter.MiveraVault -> miveraVaultId != null
        is VaultFilter.MiveraVault -> miveraVaultId == filter.vaultId
        is VaultFilter.MiveraVaultStarred -> miveraVaultId == filter.vaultId && isFavorite
        is VaultFilter.MiveraVaultUncategorized -> miveraVaultId == filter.vaultId && miveraFolderId == null
        is VaultFilter.MiveraFolderFilter -> miveraVaultId == filter.vaultId && miveraFolderId == filter.folderId
        is VaultFilter.MdbxDatabase -> mdbxDatabaseId == filter.databaseId
        is VaultFilter.MdbxFolderFilter -> mdbxDatabaseId == filter.databaseId && mdbxFolderId == filter.folderId
        else -> true
    }
}
