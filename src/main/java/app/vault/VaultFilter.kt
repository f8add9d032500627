package app.vault

/**
 * Filter state for vault items.
 */
sealed class VaultFilter {
    /**
     * Parameterless filters are singletons, so they can be compared by identity and matched
     * without arguments in a when expression.
     */
    object AllItems : VaultFilter()
    object Favorites : VaultFilter()
    object Login : VaultFilter()
    object Card : VaultFilter()
    object Identity : VaultFilter()
    object SecureNote : VaultFilter()
    object Ssh : VaultFilter()
    object Unfiled : VaultFilter()
    /**
     * Data class filters compare by value, so two instances with equal ids are the same filter.
     */
    data class Custom(val categoryId: Long) : VaultFilter()
    data class KeePassDatabase(val databaseId: Long) : VaultFilter()
    data class KeePassDatabaseStarred(val databaseId: Long) : VaultFilter()
    data class KeePassDatabaseUncategorized(val databaseId: Long) : VaultFilter()
    /**
     * Filter by KeePass group within a specific database.
     */
    data class KeePassGroupFilter(val databaseId: Long, val groupPath: String) : VaultFilter()
    data class MiveraVault(val vaultId: Long) : VaultFilter() {
        /** Every Mivera (provider) vault at once, the saved filter "provider_vaults". */
        companion object AllVaults : VaultFilter()
    }
    data class MiveraVaultStarred(val vaultId: Long) : VaultFilter()
    data class MiveraVaultUncategorized(val vaultId: Long) : VaultFilter()
    /**
     * Parameters run folder first, then vault, unlike MdbxFolderFilter; positional callers must
     * follow this order.
     */
    data class MiveraFolderFilter(val folderId: String, val vaultId: Long) : VaultFilter()
    data class MdbxDatabase(val databaseId: Long) : VaultFilter()
    data class MdbxFolderFilter(val databaseId: Long, val folderId: String) : VaultFilter()
    /** The list views beyond the sidebar filters. */
    object RecentlyUsed : VaultFilter()
    object Archived : VaultFilter()
    object WithTotp : VaultFilter()
    object WithPasskeys : VaultFilter()
    object WeakPasswords : VaultFilter()
    object ReusedPasswords : VaultFilter()
    object Expiring : VaultFilter()
    object Expired : VaultFilter()
    object Duplicates : VaultFilter()
    object Breached : VaultFilter()
    data class Category(val categoryId: Long) : VaultFilter()
    data class Tag(val name: String) : VaultFilter()
    data class KeePassGroup(val databaseId: Long, val groupId: String?) : VaultFilter()
    /** A folder by id (MDBX or Mivera), as a saved filter names it. */
    data class Folder(val folderId: String) : VaultFilter()
    data class MiveraFolder(val vaultId: Long, val folderId: String) : VaultFilter()
}

/** The same filter hierarchy under the name the list pipeline uses. */
typealias CategoryFilter = VaultFilter
