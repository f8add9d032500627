/*
 * Converts a sync-wire resume record to and from a byte buffer: the sessionId string, then the
 * next outbound and next inbound ULong sequence numbers.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxSyncWireResume : FfiConverterRustBuffer<MdbxSyncWireResume> {
    override fun allocationSize(value: MdbxSyncWireResume) = FfiConverterString.allocationSize(value.`sessionId`) + FfiConverterULong.allocationSize(value.`nextOutboundSequence`) + FfiConverterULong.allocationSize(value.`nextInboundSequence`)

    /**
     * Both ULongs have the same type, so only their position tells outbound from inbound; swapping
     * reads or writes would silently exchange them.
     */
    override fun read(buf: ByteBuffer) =
        MdbxSyncWireResume(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )

    override fun write(value: MdbxSyncWireResume, buf: ByteBuffer) {
        FfiConverterString.write(value.`sessionId`, buf)
        FfiConverterULong.write(value.`nextOutboundSequence`, buf)
        FfiConverterULong.write(value.`nextInboundSequence`, buf)
    }
}
