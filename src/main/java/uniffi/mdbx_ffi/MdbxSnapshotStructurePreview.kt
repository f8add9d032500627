/*
 * Pairs the current and snapshot node lists for one snapshotId, each with its own unsigned item
 * count.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotStructurePreview (
    var `snapshotId`: kotlin.String, 
    var `currentNodes`: List<MdbxSnapshotStructureNode>, 
    var `snapshotNodes`: List<MdbxSnapshotStructureNode>, 
    var `currentItemCount`: kotlin.UInt, 
    var `snapshotItemCount`: kotlin.UInt) {
    companion object
}
