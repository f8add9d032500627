/*
 * Holds a payload migration plan as a mutable value: identifiers, source and target schema
 * versions, an optional profile digest, item records and two unsigned totals.
 */
package uniffi.mdbx_ffi

/**
 * The generated equals compares the digest ByteArray by reference, not by its contents.
 */
public data class MdbxPayloadMigrationPlan (
    public var `planId`: kotlin.String, 
    public var `collectionId`: kotlin.String, 
    public var `objectTypeId`: kotlin.String, 
    public var `sourceSchemaVersion`: kotlin.UInt, 
    public var `targetSchemaVersion`: kotlin.UInt, 
    public var `branchId`: kotlin.String, 
    public var `branchName`: kotlin.String, 
    public var `branchHeadCommitId`: kotlin.String, 
    public var `collectionProfileDigest`: kotlin.ByteArray?, 
    public var `items`: List<MdbxPayloadMigrationPlanItem>, 
    public var `remainingCount`: kotlin.ULong, 
    public var `totalSourceBytes`: kotlin.ULong
) {
    
    
    companion object
    
}
