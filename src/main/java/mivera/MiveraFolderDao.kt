package mivera

/** Data access of `mivera_folders`. */
interface MiveraFolderDao {
    /** The folders of one vault, in the user's order. Blocking: call it off the main thread. */
    fun getFoldersByVault(vaultId: Long): List<MiveraFolder>
}
