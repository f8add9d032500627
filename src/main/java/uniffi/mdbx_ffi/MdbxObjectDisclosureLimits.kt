/*
 * Holds a single unsigned 64-bit cap on disclosed object payload bytes.
 */
package uniffi.mdbx_ffi

data class MdbxObjectDisclosureLimits (
    var `maxPayloadBytes`: kotlin.ULong
) {
    companion object
}
