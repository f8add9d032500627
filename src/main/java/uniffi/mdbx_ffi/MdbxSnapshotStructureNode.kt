/*
 * Mutable value record for one structure node; its nullable parentId holds a parent node's id.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotStructureNode (
    var `id`: kotlin.String, 
    var `parentId`: kotlin.String?, 
    var `name`: kotlin.String, 
    var `nodeType`: kotlin.String, 
    var `path`: kotlin.String, 
    var `status`: kotlin.String, 
    var `childCount`: kotlin.UInt, 
    var `metadata`: kotlin.String) {
    companion object
}
