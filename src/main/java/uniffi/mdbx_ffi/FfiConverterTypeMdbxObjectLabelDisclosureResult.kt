/*
 * Converts an object label disclosure result to and from a byte buffer. It writes an optional
 * label record followed by a scoped authorization decision for the project, each handled by its
 * own converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxObjectLabelDisclosureResult: FfiConverterRustBuffer<MdbxObjectLabelDisclosureResult> {
    /**
     * The label record can be absent and goes through the optional converter. The project
     * authorization is always present.
     */
    override fun read(buf: ByteBuffer) = MdbxObjectLabelDisclosureResult(
        FfiConverterOptionalTypeMdbxObjectLabelRecord.read(buf),
        FfiConverterTypeMdbxScopedAuthorizationDecision.read(buf),
    )

    override fun allocationSize(value: MdbxObjectLabelDisclosureResult) = (
            FfiConverterOptionalTypeMdbxObjectLabelRecord.allocationSize(value.`label`) +
            FfiConverterTypeMdbxScopedAuthorizationDecision.allocationSize(value.`projectAuthorization`)
    )

    override fun write(value: MdbxObjectLabelDisclosureResult, buf: ByteBuffer) {
        FfiConverterOptionalTypeMdbxObjectLabelRecord.write(value.`label`, buf)
        FfiConverterTypeMdbxScopedAuthorizationDecision.write(value.`projectAuthorization`, buf)
    }
}
