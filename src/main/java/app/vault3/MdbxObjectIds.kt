package app.vault3

import java.util.UUID

/** The object ids that migrated data gets in an MDBX2 vault. */
object MdbxObjectIds {
    /** Stable for a vault and a source entry id, so a repeated migration updates the same object. */
    fun entryObjectId(vaultId: String, localId: String): String =
        UUID.nameUUIDFromBytes("monica-migration-entry:$vaultId:$localId".toByteArray()).toString()
}
