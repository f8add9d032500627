/*
 * A file-private operation with the same shape: invoke passes the stored plan token, operation id
 * and decisions straight to applyHealthRepair.
 */
package app.vault3

private data class HealthRepairRetryLambda(
    private val operationId: String,
    private val planToken: String,
    private val actions: List<uniffi.mdbx_ffi.MdbxHealthRepairDecision>,
) : instruction.MdbxOperation<uniffi.mdbx_ffi.MdbxHealthRepairApplyResult> {
    override suspend fun invoke(db: app.vault2.DatabaseEntry, vault: uniffi.mdbx_ffi.MdbxVault): uniffi.mdbx_ffi.MdbxHealthRepairApplyResult {
        return vault.applyHealthRepair(planToken, operationId, actions)
    }
}
