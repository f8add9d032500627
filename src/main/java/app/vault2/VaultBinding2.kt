package app.vault2

/**
 * Backend binding of a vault entry (KeePass / Mivera / MDBX).
 */
sealed class VaultBinding2 {
    /** No active backend binding. */
    object Unbound : VaultBinding2()

    /** KeePass backend binding. */
    data class KeePassBinding(
        val keePassDbId: Long,
        val entryUuid: String?
    ) : VaultBinding2()

    /** Mivera backend binding. */
    data class MiveraBinding(
        val vaultId: Long?,
        val cipherId: String?
    ) : VaultBinding2()

    /** MDBX local database binding. */
    data class MdbxBinding(
        val databaseId: Long
    ) : VaultBinding2()

    /** Conflicting backend bindings on the same entry. */
    data class ConflictBinding(
        val hasKeePass: Boolean,
        val hasMivera: Boolean,
        val hasMdbxBinding: Boolean = false
    ) : VaultBinding2()
}
