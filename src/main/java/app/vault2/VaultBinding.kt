package app.vault2

/**
 * Exactly one variant describes a credential; Conflict records which bindings were present
 * together.
 */
sealed class VaultBinding {
    object NoBinding : VaultBinding()

    data class KeePass(
        val databaseId: Long,
    ) : VaultBinding()

    data class Mivera(
        val vaultId: Long?,
        val cipherId: String?,
    ) : VaultBinding()

    data class Mdbx(
        val databaseId: Long,
    ) : VaultBinding()

    /**
     * hasMdbxBinding defaults to false, so a KeePass and Mivera conflict needs only two flags.
     */
    data class Conflict(
        val hasKeePassBinding: Boolean,
        val hasMiveraBinding: Boolean,
        val hasMdbxBinding: Boolean = false,
    ) : VaultBinding()
}
