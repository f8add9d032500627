/*
 * Encodes an MdbxAuthorizationConstraint as its kind, a four-byte enum tag, followed by the
 * optional seconds value. read, allocationSize and write all keep that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAuthorizationConstraint : FfiConverterRustBuffer<MdbxAuthorizationConstraint> {
    override fun read(buf: ByteBuffer): MdbxAuthorizationConstraint {
        return MdbxAuthorizationConstraint(
            kind = FfiConverterTypeMdbxAuthorizationConstraintKind.read(buf),
            seconds = FfiConverterOptionalUInt.read(buf),
        )
    }

    /**
     * The total is the kind's fixed four bytes plus whatever the optional converter reports for
     * seconds.
     */
    override fun allocationSize(value: MdbxAuthorizationConstraint): ULong {
        return FfiConverterTypeMdbxAuthorizationConstraintKind.allocationSize(value.kind) +
               FfiConverterOptionalUInt.allocationSize(value.seconds)
    }

    override fun write(value: MdbxAuthorizationConstraint, buf: ByteBuffer) {
        FfiConverterTypeMdbxAuthorizationConstraintKind.write(value.kind, buf)
        FfiConverterOptionalUInt.write(value.seconds, buf)
    }
}
