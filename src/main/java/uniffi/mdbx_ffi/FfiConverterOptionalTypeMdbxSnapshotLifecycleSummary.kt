/*
 * Encodes and decodes a nullable MdbxSnapshotLifecycleSummary as a flag byte followed by the bytes
 * of FfiConverterTypeMdbxSnapshotLifecycleSummary, and read, write and allocationSize must stay in
 * step on that layout.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxSnapshotLifecycleSummary : FfiConverterRustBuffer<MdbxSnapshotLifecycleSummary?> {
    override fun read(buf: ByteBuffer): MdbxSnapshotLifecycleSummary? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxSnapshotLifecycleSummary.read(buf)
    }

    override fun allocationSize(value: MdbxSnapshotLifecycleSummary?) = if (value == null) {
        1UL
    } else {
        1UL + FfiConverterTypeMdbxSnapshotLifecycleSummary.allocationSize(value)
    }

    override fun write(value: MdbxSnapshotLifecycleSummary?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // Writing 1 here is what lets read, which treats any nonzero flag as present, go on to
            // parse the summary.
            buf.put(1)
            FfiConverterTypeMdbxSnapshotLifecycleSummary.write(value, buf)
        }
    }
}
