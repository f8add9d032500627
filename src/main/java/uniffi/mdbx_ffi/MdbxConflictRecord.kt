/*
 * Describes one conflict on an object: its base, local and incoming commit ids, the names of the
 * conflicting fields, a resolution string, a creation time and a nullable resolution time.
 */
package uniffi.mdbx_ffi

public data class MdbxConflictRecord (
    var `conflictId`: kotlin.String
    , var `objectType`: kotlin.String
    , var `objectId`: kotlin.String
    , var `baseCommitId`: kotlin.String
    , var `localCommitId`: kotlin.String
    , var `incomingCommitId`: kotlin.String
    , var `conflictingFields`: List<kotlin.String>
    , var `resolution`: kotlin.String
    , var `createdAt`: kotlin.String
    , var `resolvedAt`: kotlin.String?
) {
    public companion object
}
