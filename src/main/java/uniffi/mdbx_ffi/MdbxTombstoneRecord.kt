/*
 * Describes the tombstone of a deleted object: target type and id, delete clock, deleting device
 * and time, with an optional purge time and commit.
 */
package uniffi.mdbx_ffi

data class MdbxTombstoneRecord (
    var `tombstoneId`: kotlin.String
    ,var `targetObjectType`: kotlin.String
    ,var `targetObjectId`: kotlin.String
    ,var `deleteClock`: kotlin.String
    ,var `deletedByDeviceId`: kotlin.String
    ,var `deletedAt`: kotlin.String
    ,var `purgeEligibleAt`: kotlin.String?
    ,var `deleteCommitId`: kotlin.String?
) {
    companion object
}
