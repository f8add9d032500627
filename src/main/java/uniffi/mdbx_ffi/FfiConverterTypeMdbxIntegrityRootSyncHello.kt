/*
 * Encodes the sync hello record: a device id, a protocol version, a list of branch heads, two
 * string lists and an optional authenticated state-root checkpoint. The list and optional fields
 * are handed to their sequence and optional converters. This object only fixes the field order,
 * which read, write and allocationSize must share.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxIntegrityRootSyncHello: FfiConverterRustBuffer<MdbxIntegrityRootSyncHello> {
    override fun read(buf: ByteBuffer): MdbxIntegrityRootSyncHello {
        return MdbxIntegrityRootSyncHello(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceTypeMdbxSyncBranchHead.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterOptionalTypeMdbxAuthenticatedStateRootCheckpoint.read(buf),
        )
    }

    override fun allocationSize(value: MdbxIntegrityRootSyncHello) = (
            FfiConverterString.allocationSize(value.`deviceId`) +
            FfiConverterUInt.allocationSize(value.`protocolVersion`) +
            FfiConverterSequenceTypeMdbxSyncBranchHead.allocationSize(value.`heads`) +
            FfiConverterSequenceString.allocationSize(value.`knownCommitIds`) +
            FfiConverterSequenceString.allocationSize(value.`capabilities`) +
            FfiConverterOptionalTypeMdbxAuthenticatedStateRootCheckpoint.allocationSize(value.`authenticatedStateRoot`)
    )

    override fun write(value: MdbxIntegrityRootSyncHello, buf: ByteBuffer) {
            FfiConverterString.write(value.`deviceId`, buf)
            FfiConverterUInt.write(value.`protocolVersion`, buf)
            FfiConverterSequenceTypeMdbxSyncBranchHead.write(value.`heads`, buf)
            // knownCommitIds and capabilities are both string lists written back to back. The
            // reader cannot tell them apart, so their order here must match the order in read.
            FfiConverterSequenceString.write(value.`knownCommitIds`, buf)
            FfiConverterSequenceString.write(value.`capabilities`, buf)
            FfiConverterOptionalTypeMdbxAuthenticatedStateRootCheckpoint.write(value.`authenticatedStateRoot`, buf)
    }
}
