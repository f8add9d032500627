/*
 * Describes a session: how it was unlocked, and its authentication and last-activity times in Unix
 * seconds.
 */
package uniffi.mdbx_ffi

data class MdbxSessionInfo (
    var `sessionId`: kotlin.String,
    var `unlockMethod`: MdbxUnlockMethodType,
    var `authenticatedAtUnixSecs`: kotlin.Long,
    var `lastActivityAtUnixSecs`: kotlin.Long
) {
    companion object
}
