/*
 * Maps snapshot kinds to a 4-byte Int holding the entry position plus one, so the first entry is
 * written as 1.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeMdbxSnapshotKind: FfiConverterRustBuffer<MdbxSnapshotKind> {
    /**
     * A stored 0, or a value past the last entry, fails the index and is rethrown as
     * RuntimeException.
     */
    override fun read(buf: ByteBuffer) = try {
        MdbxSnapshotKind.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxSnapshotKind) = 4UL

    override fun write(value: MdbxSnapshotKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
