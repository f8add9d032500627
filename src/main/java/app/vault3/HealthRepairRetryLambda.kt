package app.vault3

private data class HealthRepairRetryLambda(
    private val operationId: String,
    private val planToken: String,
    private val actions: List<uniffi.mdbx_ffi.MdbxHealthRepairAction>,
) : instruction.MdbxOperation<uniffi.mdbx_ffi.MdbxHealthRepairApplyReceipt> {
    override suspend fun invoke(db: app.vault2.DatabaseEntry, vault: uniffi.mdbx_ffi.MdbxVault): uniffi.mdbx_ffi.MdbxHealthRepairApplyReceipt {
        // This makes the same call as HealthRepairLambda; the operation id and plan token come
        // from the caller.
        return vault.applyHealthRepair(operationId, planToken, actions)
    }
}
