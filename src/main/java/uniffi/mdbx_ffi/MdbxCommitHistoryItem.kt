/*
 * Record of one commit: device, unsigned local sequence number, kind and scope, plus optional
 * operation, branch and message, its MdbxCommitChange list, parent IDs and a legacy flag.
 */
package uniffi.mdbx_ffi

data class MdbxCommitHistoryItem (
    var `commitId`: String, 
    var `deviceId`: String, 
    var `localSeq`: ULong, 
    var `commitKind`: String, 
    var `changeScope`: String, 
    var `createdAt`: String, 
    var `operationId`: String?, 
    var `operationKind`: String?, 
    var `branchName`: String?, 
    var `message`: String?, 
    var `changes`: List<MdbxCommitChange>, 
    var `parentIds`: List<String>, 
    var `legacy`: Boolean
) {
    companion object
}
