/*
 * Groups unsigned caps on page size, cursor bytes, field JSON bytes, field count and field path
 * bytes.
 */
package uniffi.mdbx_ffi

data class MdbxConflictSummaryLimits (
    var `maxPageSize`: kotlin.UInt, 
    var `maxCursorBytes`: kotlin.UInt, 
    var `maxFieldsJsonBytes`: kotlin.ULong, 
    var `maxFieldCount`: kotlin.UInt, 
    var `maxFieldPathBytes`: kotlin.ULong
) {
    companion object
}
