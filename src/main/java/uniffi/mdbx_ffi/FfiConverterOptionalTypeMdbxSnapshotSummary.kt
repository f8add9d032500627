/*
 * Encodes a nullable MdbxSnapshotSummary as one tag byte, followed only when present by the bytes
 * FfiConverterTypeMdbxSnapshotSummary writes; allocationSize counts that same tag plus the inner
 * size.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxSnapshotSummary : FfiConverterRustBuffer<MdbxSnapshotSummary?> {
    override fun read(buf: ByteBuffer): MdbxSnapshotSummary? {
        // Only a zero tag means null; any other byte value is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxSnapshotSummary.read(buf)
    }

    override fun allocationSize(value: MdbxSnapshotSummary?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxSnapshotSummary.allocationSize(value!!)
        }
    }

    override fun write(
        value: MdbxSnapshotSummary?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxSnapshotSummary.write(value, buf)
        }
    }
}
