/*
 * Records one applied change: its ID, its operation and the database it produced.
 */
package keepass

import app.keemobile.kotpass.database.KeePassDatabase as f_2

data class KeePassChangeSetApplyResult(
    val updatedDatabase: f_2,
    val appliedChangeId: String,
    val operation: KeePassChangeOperation
)
