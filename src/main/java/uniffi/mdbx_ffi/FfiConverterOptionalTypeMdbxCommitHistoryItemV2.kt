package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * A nullable MdbxCommitHistoryItemV2: a one-byte tag, 0 for null, then the value when the tag is 1.
 */
object FfiConverterOptionalTypeMdbxCommitHistoryItemV2 : FfiConverterRustBuffer<MdbxCommitHistoryItemV2?> {
    override fun read(buf: ByteBuffer): MdbxCommitHistoryItemV2? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxCommitHistoryItemV2.read(buf)
    }

    override fun allocationSize(value: MdbxCommitHistoryItemV2?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxCommitHistoryItemV2.allocationSize(value)
        }
    }

    override fun write(value: MdbxCommitHistoryItemV2?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxCommitHistoryItemV2.write(value, buf)
        }
    }
}
