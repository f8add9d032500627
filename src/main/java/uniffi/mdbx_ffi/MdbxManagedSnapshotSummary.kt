/*
 * Mutable value record describing one managed snapshot, its base commit, origin device and
 * integrity state.
 */
package uniffi.mdbx_ffi

data class MdbxManagedSnapshotSummary (
    var `snapshotId`: kotlin.String, 
    var `baseCommitId`: kotlin.String, 
    var `name`: kotlin.String, 
    var `kind`: MdbxSnapshotKind, 
    var `isFull`: kotlin.Boolean, 
    var `payloadBytes`: kotlin.ULong, 
    var `createdAt`: kotlin.String, 
    var `createdByDeviceId`: kotlin.String, 
    var `autoPrune`: kotlin.Boolean, 
    var `integrityOk`: kotlin.Boolean
) {
    /**
     * Empty companion object, so extension functions can be attached to the type's companion.
     */
    companion object
}
