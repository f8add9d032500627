/*
 * Encodes MdbxSyncHello as five fields in a fixed order: device id, protocol version, the list of
 * branch heads, the known commit ids and the capabilities. read, allocationSize and write must
 * follow the same order, because no field carries a name in the buffer.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxSyncHello: FfiConverterRustBuffer<MdbxSyncHello> {
    override fun read(buf: ByteBuffer): MdbxSyncHello {
        // The last two arguments use the same string-list converter, so only their position tells
        // knownCommitIds apart from capabilities.
        return MdbxSyncHello(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceTypeMdbxSyncBranchHead.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * The total is the sum of the five field sizes, so it grows with the number of heads, commit
     * ids and capabilities.
     */
    override fun allocationSize(value: MdbxSyncHello) = (
            FfiConverterString.allocationSize(value.`deviceId`) +
            FfiConverterUInt.allocationSize(value.`protocolVersion`) +
            FfiConverterSequenceTypeMdbxSyncBranchHead.allocationSize(value.`heads`) +
            FfiConverterSequenceString.allocationSize(value.`knownCommitIds`) +
            FfiConverterSequenceString.allocationSize(value.`capabilities`)
    )

    override fun write(value: MdbxSyncHello, buf: ByteBuffer) {
            FfiConverterString.write(value.`deviceId`, buf)
            FfiConverterUInt.write(value.`protocolVersion`, buf)
            FfiConverterSequenceTypeMdbxSyncBranchHead.write(value.`heads`, buf)
            FfiConverterSequenceString.write(value.`knownCommitIds`, buf)
            FfiConverterSequenceString.write(value.`capabilities`, buf)
    }
}
