/*
 * Holds two string inventories that together mark one sync checkpoint.
 */
package uniffi.mdbx_ffi

data class MdbxIncrementalSyncCheckpoint (
    var `commitInventory`: kotlin.String, 
    var `deltaInventory`: kotlin.String
) {
    
    companion object
}
