/*
 * Holds two unsigned limits, one for diff items and one for preview characters.
 */
package uniffi.mdbx_ffi

data class MdbxCommitActionLimits (
    var `maxDiffItems`: kotlin.UInt,
    var `maxPreviewChars`: kotlin.UInt
) {
    
    companion object
}
