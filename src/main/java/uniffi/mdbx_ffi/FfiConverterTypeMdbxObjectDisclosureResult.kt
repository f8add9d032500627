/*
 * Converts an object disclosure result to and from a byte buffer. It writes an optional object
 * record followed by an authorization decision, and each field is handled by its own converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxObjectDisclosureResult: FfiConverterRustBuffer<MdbxObjectDisclosureResult> {
    /**
     * The object record can be absent, so it goes through the optional converter. The
     * authorization decision is always encoded.
     */
    override fun read(buf: ByteBuffer) = MdbxObjectDisclosureResult(
        FfiConverterOptionalTypeMdbxObjectRecord.read(buf),
        FfiConverterTypeMdbxAuthorizationDecision.read(buf),
    )

    override fun allocationSize(value: MdbxObjectDisclosureResult) = (
            FfiConverterOptionalTypeMdbxObjectRecord.allocationSize(value.`object`) +
            FfiConverterTypeMdbxAuthorizationDecision.allocationSize(value.`authorization`)
    )

    override fun write(value: MdbxObjectDisclosureResult, buf: ByteBuffer) {
        FfiConverterOptionalTypeMdbxObjectRecord.write(value.`object`, buf)
        FfiConverterTypeMdbxAuthorizationDecision.write(value.`authorization`, buf)
    }
}
