/*
 * Converts a checkpoint of two strings, commitInventory then deltaInventory, to and from a
 * ByteBuffer. The fields carry no tags and are told apart only by position, so read, write and
 * allocationSize must keep the same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxIncrementalSyncCheckpoint: FfiConverterRustBuffer<MdbxIncrementalSyncCheckpoint> {
    override fun read(buf: ByteBuffer): MdbxIncrementalSyncCheckpoint {
        return MdbxIncrementalSyncCheckpoint(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxIncrementalSyncCheckpoint) = (
            FfiConverterString.allocationSize(value.`commitInventory`) +
            FfiConverterString.allocationSize(value.`deltaInventory`)
    )

    override fun write(value: MdbxIncrementalSyncCheckpoint, buf: ByteBuffer) {
            FfiConverterString.write(value.`commitInventory`, buf)
            FfiConverterString.write(value.`deltaInventory`, buf)
    }
}
