/*
 * Holds one repair item: its kind, the affected object's type and id, and an unsigned 64-bit
 * tombstone count.
 */
package uniffi.mdbx_ffi

data class MdbxHealthRepairItem (
    var `repairId`: kotlin.String, 
    var `kind`: MdbxHealthRepairItemKind, 
    var `objectType`: kotlin.String, 
    var `objectId`: kotlin.String, 
    var `tombstoneCount`: kotlin.ULong
) {
    companion object
}
