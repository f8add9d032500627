/*
 * Records one permanent purge as string fields plus a byte-array integrity tag; data-class
 * equality compares that array by reference, not by content.
 */
package uniffi.mdbx_ffi

data class MdbxPermanentPurgeReceipt (
    var purgeId: String, 
    var tombstoneId: String, 
    var targetObjectType: String, 
    var targetObjectId: String, 
    var deleteCommitId: String, 
    var purgeCommitId: String, 
    var deleteClock: String, 
    var retentionEligibleAt: String, 
    var purgedByDeviceId: String, 
    var purgedAt: String, 
    var integrityTag: ByteArray
) {
    companion object
}
