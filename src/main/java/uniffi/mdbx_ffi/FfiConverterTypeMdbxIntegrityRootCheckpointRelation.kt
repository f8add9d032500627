/*
 * Maps the checkpoint-relation enum to a 4-byte integer equal to its ordinal plus one, so the
 * first entry is written as 1.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxIntegrityRootCheckpointRelation: FfiConverterRustBuffer<MdbxIntegrityRootCheckpointRelation> {
    override fun read(buf: ByteBuffer) = try {
        // A wire value of 0, or one above the entry count, falls outside entries and is rethrown
        // as a RuntimeException.
        MdbxIntegrityRootCheckpointRelation.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxIntegrityRootCheckpointRelation) = 4UL

    override fun write(value: MdbxIntegrityRootCheckpointRelation, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
