/*
 * Serializes a migration plan item to and from a byte buffer shared with native code, as two
 * strings followed by two byte arrays. read, write and allocationSize must visit the fields in the
 * same order, because the buffer carries no field names.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxPayloadMigrationPlanItem: FfiConverterRustBuffer<MdbxPayloadMigrationPlanItem> {
    override fun read(buf: ByteBuffer): MdbxPayloadMigrationPlanItem {
        return MdbxPayloadMigrationPlanItem(
            objectId = FfiConverterString.read(buf),
            objectHeadCommitId = FfiConverterString.read(buf),
            sourcePayloadDigest = FfiConverterByteArray.read(buf),
            sourcePayload = FfiConverterByteArray.read(buf),
        )
    }

    /**
     * Adds up each field's encoded size, so the caller can allocate a large enough buffer before
     * write fills it.
     */
    override fun allocationSize(value: MdbxPayloadMigrationPlanItem) = (
            FfiConverterString.allocationSize(value.objectId) + FfiConverterString.allocationSize(value.objectHeadCommitId) + FfiConverterByteArray.allocationSize(value.sourcePayloadDigest) + FfiConverterByteArray.allocationSize(value.sourcePayload)
    )

    override fun write(value: MdbxPayloadMigrationPlanItem, buf: ByteBuffer) {
        FfiConverterString.write(value.objectId, buf)
        FfiConverterString.write(value.objectHeadCommitId, buf)
        FfiConverterByteArray.write(value.sourcePayloadDigest, buf)
        FfiConverterByteArray.write(value.sourcePayload, buf)
    }
}
