/*
 * Converts MdbxPayloadMigrationOutput as an objectId string followed by the targetPayload bytes,
 * which go through the byte-array converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxPayloadMigrationOutput: FfiConverterRustBuffer<MdbxPayloadMigrationOutput> {
    override fun read(buf: ByteBuffer): MdbxPayloadMigrationOutput {
        return MdbxPayloadMigrationOutput(
            FfiConverterString.read(buf),
            FfiConverterByteArray.read(buf),
        )
    }

    /**
     * allocationSize must cover both fields that write emits, or the buffer would not fit them.
     */
    override fun allocationSize(value: MdbxPayloadMigrationOutput): ULong = (
        FfiConverterString.allocationSize(value.objectId) +
        FfiConverterByteArray.allocationSize(value.targetPayload)
    )

    override fun write(value: MdbxPayloadMigrationOutput, buf: ByteBuffer) {
            FfiConverterString.write(value.objectId, buf)
            FfiConverterByteArray.write(value.targetPayload, buf)
    }
}
