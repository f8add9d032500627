/*
 * Carries a conflict id and the chosen resolution as a vault operation. Invoke asks the vault to
 * resolve it and returns the resulting conflict record.
 */
package app.vault3

internal data class ResolveConflictLambda(
    private val conflictId: String,
    private val choice: uniffi.mdbx_ffi.MdbxConflictChoice,
) : instruction.MdbxOperation<uniffi.mdbx_ffi.MdbxConflictRecord> {
    override suspend fun invoke(db: app.vault2.DatabaseEntry, vault: uniffi.mdbx_ffi.MdbxVault): uniffi.mdbx_ffi.MdbxConflictRecord {
        return vault.resolveConflict(conflictId, choice)
    }
}
