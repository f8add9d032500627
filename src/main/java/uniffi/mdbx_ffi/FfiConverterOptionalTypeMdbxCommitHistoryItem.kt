package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * A nullable MdbxCommitHistoryItem: a one-byte tag, 0 for null, then the value when the tag is 1.
 */
object FfiConverterOptionalTypeMdbxCommitHistoryItem : FfiConverterRustBuffer<MdbxCommitHistoryItem?> {
    override fun read(buf: ByteBuffer): MdbxCommitHistoryItem? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxCommitHistoryItem.read(buf)
    }

    override fun allocationSize(value: MdbxCommitHistoryItem?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxCommitHistoryItem.allocationSize(value)
        }
    }

    override fun write(value: MdbxCommitHistoryItem?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxCommitHistoryItem.write(value, buf)
        }
    }
}
