/*
 * Encodes a repair blocker as two strings, category then description, and its size is the sum of
 * both string sizes.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxHealthRepairBlocker: FfiConverterRustBuffer<MdbxHealthRepairBlocker> {
    /**
     * Both fields use the same converter, so swapping the read or write order would quietly
     * exchange them rather than fail.
     */
    override fun read(buf: ByteBuffer): MdbxHealthRepairBlocker {
        return MdbxHealthRepairBlocker(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxHealthRepairBlocker): ULong {
        return (
            FfiConverterString.allocationSize(value.`category`)
            + FfiConverterString.allocationSize(value.`description`)
        )
    }

    override fun write(value: MdbxHealthRepairBlocker, buf: ByteBuffer) {
        FfiConverterString.write(value.`category`, buf)
        FfiConverterString.write(value.`description`, buf)
    }
}
