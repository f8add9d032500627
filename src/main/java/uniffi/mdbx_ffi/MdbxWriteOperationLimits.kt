/*
 * Groups four unsigned 64-bit limits on command count, per-command payload, total payload and
 * intent bytes.
 */
package uniffi.mdbx_ffi

data class MdbxWriteOperationLimits (
    var `maxCommands`: kotlin.ULong,
    var `maxPayloadBytesPerCommand`: kotlin.ULong,
    var `maxPayloadBytes`: kotlin.ULong,
    var `maxIntentBytes`: kotlin.ULong
) {
    companion object
}
