/*
 * Serializes List<MdbxExternalBlobReference> as an Int count followed by each reference written
 * through FfiConverterTypeMdbxExternalBlobReference. allocationSize adds up the same parts that
 * write emits, and read consumes them in the same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxExternalBlobReference: FfiConverterRustBuffer<List<MdbxExternalBlobReference>> {
    override fun read(buf: ByteBuffer): List<MdbxExternalBlobReference> {
        val len = buf.int
        return List<MdbxExternalBlobReference>(len) {
            FfiConverterTypeMdbxExternalBlobReference.read(buf)
        }
    }

    override fun allocationSize(`value`: List<MdbxExternalBlobReference>): ULong {
        // The 4 matches the Int written by putInt and read by buf.int, so an empty list needs
        // exactly 4 bytes.
        val sizeForLength = 4UL
        val sizeForItems = `value`.map { FfiConverterTypeMdbxExternalBlobReference.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(`value`: List<MdbxExternalBlobReference>, buf: ByteBuffer) {
        buf.putInt(`value`.size)
        `value`.forEach {
            FfiConverterTypeMdbxExternalBlobReference.write(it, buf)
        }
    }
}
