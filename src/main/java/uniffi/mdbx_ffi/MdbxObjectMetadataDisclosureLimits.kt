/*
 * Wraps a single unsigned 64-bit maximum payload size, counted in bytes.
 */
package uniffi.mdbx_ffi

public data class MdbxObjectMetadataDisclosureLimits (
    var `maxPayloadBytes`: kotlin.ULong
) {
    public companion object
}
