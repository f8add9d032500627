/*
 * Holds one reason a tombstone purge is blocked: a required code, plus optional device, commit,
 * timestamp and dependent-object details.
 */
package uniffi.mdbx_ffi

data class MdbxTombstonePurgeBlocker (
    var `code`: kotlin.String
    ,var `deviceId`: kotlin.String?
    ,var `commitId`: kotlin.String?
    ,var `timestamp`: kotlin.String?
    ,var `dependentObjectType`: kotlin.String?
    ,var `dependentObjectCount`: kotlin.ULong?
) {
    companion object
}
