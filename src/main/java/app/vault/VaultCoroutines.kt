/*
 * Extension helpers on VaultViewModel that read vault and import data through its DAO and
 * importer, then pass it to RecoveryMessages or run a repair plan.
 */
package app.vault

import app.vault2.StorageEngine

internal suspend fun VaultViewModel.vaultStatusOutcome(
    vaultId: Long,
    strictImported: Boolean,
): SteamApiClient {
    val vault = getVaultDao().findById(vaultId)
        ?: error("MDBX vault not found: $vaultId")
    // Only the first listed import is compared; with no imports, expected is null, so the result
    // is Pending.
    val last = getImporter().listImports(vaultId).firstOrNull()?.commitHash()
    val current = getImporter().currentCommitHash(vaultId)
    return RecoveryMessages.resolveCommitOutcome(
        strictImported = strictImported,
        rustMdbx = vault.engine() == StorageEngine.RUST_MDBX2,
        current = current,
        expected = last,
    )
}

internal suspend fun VaultViewModel.applyPlan(
    vaultId: Long,
    token: String,
    takeSnapshot: Boolean,
) = getImporter().executePlan(
    vaultId = vaultId,
    token = token,
    takeSnapshot = takeSnapshot,
    auto = false,
)
