package app.vault.binding

/**
 * Describes which source a password entry is bound to.
 */
sealed class EntryBinding {

    /** No external binding. */
    object UnboundBinding : EntryBinding()

    /** KeePass entry. Pinned by database id and entry uuid. */
    data class KeePass(
        val databaseId: Long?,
        val entryUuid: String?,
    ) : EntryBinding()

    /** Mivera cipher. Pinned by vault id + cipher id. */
    data class Mivera(
        val vaultId: Long?,
        val cipherId: String?,
    ) : EntryBinding()

    /** MDBX-backed entry. Pinned by database id. */
    data class Mdbx(
        val databaseId: Long?,
    ) : EntryBinding()

    /**
     * Multiple bindings on the same entry. [hasKeePassBinding],
     * [hasMiveraBinding], and [hasMdbxBinding] record which sources
     * are set, so a single type covers every combination.
     */
    data class Conflict(
        val hasKeePassBinding: Boolean,
        val hasMiveraBinding: Boolean,
        val hasMdbxBinding: Boolean,
    ) : EntryBinding()
}
