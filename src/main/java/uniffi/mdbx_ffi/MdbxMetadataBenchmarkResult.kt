/*
 * Pairs a metadata benchmark's operation count with its elapsed time in milliseconds.
 */
package uniffi.mdbx_ffi

data class MdbxMetadataBenchmarkResult (
    var `operationCount`: kotlin.UInt, 
    var `elapsedMs`: kotlin.ULong
) {
    companion object
}
