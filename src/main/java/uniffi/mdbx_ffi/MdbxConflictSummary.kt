/*
 * Holds one conflict record: the object's type and id, the base, local and incoming commit ids,
 * and the names of the conflicting fields.
 */
package uniffi.mdbx_ffi

/**
 * Every property is a var, so equality and hashCode change if a field is mutated later.
 */
data class MdbxConflictSummary (
    var `conflictId`: kotlin.String, 
    var `objectType`: kotlin.String, 
    var `objectId`: kotlin.String, 
    var `baseCommitId`: kotlin.String, 
    var `localCommitId`: kotlin.String, 
    var `incomingCommitId`: kotlin.String, 
    var `conflictingFields`: List<kotlin.String>, 
    var `resolution`: kotlin.String, 
    var `createdAt`: kotlin.String, 
    var `resolvedAt`: kotlin.String?
) {
    companion object
}
