package app.vault2

/**
 * Backend binding of a vault entry (KeePass / Mivera / MDBX).
 */
sealed class VaultBinding2 {
    /** No active backend binding. */
    object Unbound : VaultBinding2()

    /** KeePass backend binding. */
    data class KeePass(
        val databaseId: Long,
        val entryUuid: String?
    ) : VaultBinding2()

    /** Mivera backend binding. */
    data class Mivera(
        val vaultId: Long?,
        val cipherId: String?
    ) : VaultBinding2()

    /** MDBX local database binding. */
    data class Mdbx(
        val databaseId: Long
    ) : VaultBinding2()

    /** Conflicting backend bindings on the same entry. */
    data class Conflict(
        val hasKeePassBinding: Boolean,
        val hasMiveraBinding: Boolean,
        val hasMdbxBinding: Boolean = false
    ) : VaultBinding2()
}
