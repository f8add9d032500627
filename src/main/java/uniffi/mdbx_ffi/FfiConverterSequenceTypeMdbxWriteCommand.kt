/*
 * Handles lists of MdbxWriteCommand by writing the element count as an Int and then every command
 * in order through FfiConverterTypeMdbxWriteCommand; read reverses this.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeMdbxWriteCommand: FfiConverterRustBuffer<List<MdbxWriteCommand>> {
    override fun allocationSize(value: List<MdbxWriteCommand>): ULong {
        val sizeForLength = 4UL
        // The size is the count prefix plus each command's own size, so an empty list needs only 4
        // bytes.
        val sizeForItems = value.map { FfiConverterTypeMdbxWriteCommand.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<MdbxWriteCommand> {
        val len = buf.getInt()
        return List<MdbxWriteCommand>(len) {
            FfiConverterTypeMdbxWriteCommand.read(buf)
        }
    }

    override fun write(value: List<MdbxWriteCommand>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxWriteCommand.write(it, buf)
        }
    }
}
