package instruction

import app.vault2.DatabaseEntry
import uniffi.mdbx_ffi.MdbxVault

/** One piece of work on an open MDBX2 vault; [db] is the vault's database row. */
interface MdbxOperation<T> {
    suspend fun invoke(db: DatabaseEntry, vault: MdbxVault): T
}
