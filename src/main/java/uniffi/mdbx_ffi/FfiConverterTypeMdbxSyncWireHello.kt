/*
 * Wraps a MdbxSyncHello in the wire header by writing the sequence number, then the optional
 * inReplyTo, then the hello, whose own converter lays out its five fields.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxSyncWireHello: FfiConverterRustBuffer<MdbxSyncWireHello> {
    override fun read(buf: ByteBuffer): MdbxSyncWireHello {
        return MdbxSyncWireHello(
            FfiConverterULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterTypeMdbxSyncHello.read(buf),
        )
    }

    /**
     * The total includes the full size of the nested hello, so it depends on that hello's lists as
     * well as on the two header fields.
     */
    override fun allocationSize(value: MdbxSyncWireHello) = (
            FfiConverterULong.allocationSize(value.`sequence`) +
            FfiConverterOptionalULong.allocationSize(value.`inReplyTo`) +
            FfiConverterTypeMdbxSyncHello.allocationSize(value.`hello`)
    )

    override fun write(value: MdbxSyncWireHello, buf: ByteBuffer) {
            FfiConverterULong.write(value.`sequence`, buf)
            FfiConverterOptionalULong.write(value.`inReplyTo`, buf)
            FfiConverterTypeMdbxSyncHello.write(value.`hello`, buf)
    }
}
