/*
 * Serializes an MdbxBlobSyncResume as seven fields in a fixed order: a namespace ID, three
 * optional strings, two unsigned longs and a boolean. read, write and allocationSize each walk the
 * same sequence, so adding or moving a field means changing all three together.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxBlobSyncResume: FfiConverterRustBuffer<MdbxBlobSyncResume> {
    override fun read(buf: ByteBuffer): MdbxBlobSyncResume {
        // The three optional strings sit next to each other, and so do the two ULongs. If two of
        // them are swapped, for example manifestCursor and currentBlobId, or totalSize and
        // nextDurableOffset, decoding still succeeds with wrong values.
        return MdbxBlobSyncResume(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: MdbxBlobSyncResume) = (
            FfiConverterString.allocationSize(value.`namespaceId`)
            + FfiConverterOptionalString.allocationSize(value.`manifestCheckpoint`)
            + FfiConverterOptionalString.allocationSize(value.`manifestCursor`)
            + FfiConverterOptionalString.allocationSize(value.`currentBlobId`)
            + FfiConverterULong.allocationSize(value.`totalSize`)
            + FfiConverterULong.allocationSize(value.`nextDurableOffset`)
            + FfiConverterBoolean.allocationSize(value.`manifestComplete`)
    )

    override fun write(value: MdbxBlobSyncResume, buf: ByteBuffer) {
            FfiConverterString.write(value.`namespaceId`, buf)
            FfiConverterOptionalString.write(value.`manifestCheckpoint`, buf)
            FfiConverterOptionalString.write(value.`manifestCursor`, buf)
            FfiConverterOptionalString.write(value.`currentBlobId`, buf)
            // totalSize is written before nextDurableOffset, matching the order in which read
            // consumes them.
            FfiConverterULong.write(value.`totalSize`, buf)
            FfiConverterULong.write(value.`nextDurableOffset`, buf)
            FfiConverterBoolean.write(value.`manifestComplete`, buf)
    }
}
