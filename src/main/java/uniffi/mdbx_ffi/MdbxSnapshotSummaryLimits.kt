/*
 * Unsigned caps on summary page size, cursor length in bytes and text bytes.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotSummaryLimits (
    var `maxPageSize`: kotlin.UInt, 
    var `maxCursorBytes`: kotlin.UInt, 
    var `maxTextBytes`: kotlin.ULong) {
    companion object
}
