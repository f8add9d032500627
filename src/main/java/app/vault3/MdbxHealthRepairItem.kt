/*
 * Describes one repair by id, kind, target object and tombstone count.
 */
package app.vault3

data class MdbxHealthRepairItem(
    val repairId: String,
    val kind: RepairKind,
    val objectType: String,
    val objectId: String,
    val tombstoneCount: Int,
)
