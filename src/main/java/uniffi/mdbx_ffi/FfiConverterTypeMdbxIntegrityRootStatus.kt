/*
 * Serializes an integrity root status of eight fields in a fixed order: an optional profile, the
 * state enum, an authentication flag, unsigned longs and an optional root hash. The state goes
 * through its own enum converter, so it costs a fixed 4 bytes in allocationSize. read passes
 * positional arguments while write and allocationSize select fields by name. Reordering any one of
 * these lists without the others corrupts every field after the change.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxIntegrityRootStatus: FfiConverterRustBuffer<MdbxIntegrityRootStatus> {
    override fun read(buf: ByteBuffer): MdbxIntegrityRootStatus {
        return MdbxIntegrityRootStatus(
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeMdbxIntegrityRootState.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalByteArray.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: MdbxIntegrityRootStatus) = (
            FfiConverterOptionalString.allocationSize(value.`profile`) +
            FfiConverterTypeMdbxIntegrityRootState.allocationSize(value.`state`) +
            FfiConverterBoolean.allocationSize(value.`authenticated`) +
            FfiConverterULong.allocationSize(value.`generation`) +
            FfiConverterULong.allocationSize(value.`leafCount`) +
            FfiConverterOptionalByteArray.allocationSize(value.`rootHash`) +
            FfiConverterULong.allocationSize(value.`latestCommitSequence`) +
            FfiConverterULong.allocationSize(value.`latestDeltaSequence`)
    )

    override fun write(value: MdbxIntegrityRootStatus, buf: ByteBuffer) {
            FfiConverterOptionalString.write(value.`profile`, buf)
            FfiConverterTypeMdbxIntegrityRootState.write(value.`state`, buf)
            FfiConverterBoolean.write(value.`authenticated`, buf)
            FfiConverterULong.write(value.`generation`, buf)
            FfiConverterULong.write(value.`leafCount`, buf)
            // rootHash is nullable and goes through the optional byte-array converter, unlike the
            // plain unsigned longs on either side of it.
            FfiConverterOptionalByteArray.write(value.`rootHash`, buf)
            FfiConverterULong.write(value.`latestCommitSequence`, buf)
            FfiConverterULong.write(value.`latestDeltaSequence`, buf)
    }
}
