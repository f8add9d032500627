/*
 * Bundles a repair plan token, an operation id and repair decisions as a vault operation. Its
 * invoke passes them to applyHealthRepair and leaves the database entry unused.
 */
package app.vault3

internal data class HealthRepairLambda(
    private val operationId: String,
    private val planToken: String,
    private val actions: List<uniffi.mdbx_ffi.MdbxHealthRepairDecision>,
) : instruction.MdbxOperation<uniffi.mdbx_ffi.MdbxHealthRepairApplyResult> {
    override suspend fun invoke(db: app.vault2.DatabaseEntry, vault: uniffi.mdbx_ffi.MdbxVault): uniffi.mdbx_ffi.MdbxHealthRepairApplyResult {
        return vault.applyHealthRepair(planToken, operationId, actions)
    }
}
