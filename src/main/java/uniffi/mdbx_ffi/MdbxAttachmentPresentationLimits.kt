/*
 * Mutable holder of five attachment limits: three as unsigned 64-bit byte counts and two as
 * unsigned 32-bit values.
 */
package uniffi.mdbx_ffi

data class MdbxAttachmentPresentationLimits (
    var `maxFileNameBytes`: kotlin.ULong
    , var `maxMediaTypeBytes`: kotlin.ULong
    , var `ciphertextEnvelopeAllowanceBytes`: kotlin.ULong
    , var `maxPageSize`: kotlin.UInt
    , var `maxCursorBytes`: kotlin.UInt
) {
    companion object
}
