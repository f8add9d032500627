package app.vault3

import java.util.UUID

/** The collection of an MDBX2 vault that migrated entries without a (known) folder go into. */
object InventorySnapshot {
    /** Stable for a vault, so repeated migrations use the same collection. */
    fun defaultCollectionId(vaultId: String): String =
        UUID.nameUUIDFromBytes("monica-migration-inventory:$vaultId".toByteArray()).toString()
}
