/*
 * Carries a revert outcome as a commit id string and an unsigned count of reverted objects.
 */
package uniffi.mdbx_ffi

public data class MdbxCommitRevertResult (
    var `commitId`: kotlin.String
    , var `revertedObjectCount`: kotlin.UInt
) {
    public companion object
}
