/*
 * Moves MdbxObjectRelationDisclosureResult across the buffer as an optional relation record
 * followed by two scoped authorization decisions. read, write and allocationSize all keep the
 * order relation, sourceAuthorization, targetAuthorization.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectRelationDisclosureResult: FfiConverterRustBuffer<MdbxObjectRelationDisclosureResult> {
    override fun read(buf: ByteBuffer): MdbxObjectRelationDisclosureResult {
        return MdbxObjectRelationDisclosureResult(
            relation = FfiConverterOptionalTypeMdbxObjectRelationRecord.read(buf),
            sourceAuthorization = FfiConverterTypeMdbxScopedAuthorizationDecision.read(buf),
            targetAuthorization = FfiConverterTypeMdbxScopedAuthorizationDecision.read(buf),
        )
    }

    override fun allocationSize(value: MdbxObjectRelationDisclosureResult) = (
            FfiConverterOptionalTypeMdbxObjectRelationRecord.allocationSize(value.relation) +
            FfiConverterTypeMdbxScopedAuthorizationDecision.allocationSize(value.sourceAuthorization) +
            FfiConverterTypeMdbxScopedAuthorizationDecision.allocationSize(value.targetAuthorization)
    )

    override fun write(value: MdbxObjectRelationDisclosureResult, buf: ByteBuffer) {
            // relation may be null, so it goes through the optional converter, while both
            // decisions are always written in full.
            FfiConverterOptionalTypeMdbxObjectRelationRecord.write(value.relation, buf)
            // Source and target use the same converter, so swapping these two lines would raise no
            // error but would quietly exchange the two decisions on the reading side.
            FfiConverterTypeMdbxScopedAuthorizationDecision.write(value.sourceAuthorization, buf)
            FfiConverterTypeMdbxScopedAuthorizationDecision.write(value.targetAuthorization, buf)
    }
}
