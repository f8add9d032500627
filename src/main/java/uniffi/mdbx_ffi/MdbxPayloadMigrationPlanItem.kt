/*
 * Holds one object's entry in a migration plan: its identifiers, its source payload bytes and
 * their digest.
 */
package uniffi.mdbx_ffi

public data class MdbxPayloadMigrationPlanItem (
    public var `objectId`: kotlin.String, 
    public var `objectHeadCommitId`: kotlin.String, 
    public var `sourcePayloadDigest`: kotlin.ByteArray, 
    public var `sourcePayload`: kotlin.ByteArray
) {
    
    
    companion object
    
}
