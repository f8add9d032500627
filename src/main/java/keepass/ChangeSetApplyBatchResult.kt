/*
 * Holds a batch apply's resulting database plus the per-change apply results.
 */
package keepass

import app.keemobile.kotpass.database.KeePassDatabase as f_2

data class KeePassChangeSetApplyBatchResult(
    val updatedDatabase: f_2,
    val applied: List<KeePassChangeSetApplyResult>
)
