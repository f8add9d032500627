/*
 * Encodes one incremental sync segment's metadata as twelve fields in a fixed order, handing the
 * nested checkpoint and resume values to their own converters. read builds the object from
 * positional constructor arguments, while write and allocationSize pick fields by name, so all
 * three lists must stay in the same order. A reordered field would shift every later read.
 * allocationSize counts the checkpoint converter twice, once for base and once for result.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxIncrementalSyncSegmentInfo: FfiConverterRustBuffer<MdbxIncrementalSyncSegmentInfo> {
    override fun read(buf: ByteBuffer): MdbxIncrementalSyncSegmentInfo {
        // The two checkpoint reads are base, then result. Both have the same type, so swapping
        // them would exchange the values with no error.
        return MdbxIncrementalSyncSegmentInfo(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeMdbxIncrementalSyncCheckpoint.read(buf),
            FfiConverterTypeMdbxIncrementalSyncCheckpoint.read(buf),
            FfiConverterOptionalTypeMdbxIncrementalSyncResume.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: MdbxIncrementalSyncSegmentInfo) = (
            FfiConverterString.allocationSize(value.`vaultId`) +
            FfiConverterString.allocationSize(value.`sourceDeviceId`) +
            FfiConverterString.allocationSize(value.`transferId`) +
            FfiConverterUInt.allocationSize(value.`segmentIndex`) +
            FfiConverterBoolean.allocationSize(value.`isLast`) +
            FfiConverterTypeMdbxIncrementalSyncCheckpoint.allocationSize(value.`base`) +
            FfiConverterTypeMdbxIncrementalSyncCheckpoint.allocationSize(value.`result`) +
            FfiConverterOptionalTypeMdbxIncrementalSyncResume.allocationSize(value.`nextResume`) +
            FfiConverterUInt.allocationSize(value.`commitCount`) +
            FfiConverterUInt.allocationSize(value.`deltaCount`) +
            FfiConverterByteArray.allocationSize(value.`payloadSha256`) +
            FfiConverterULong.allocationSize(value.`fileSizeBytes`)
    )

    override fun write(value: MdbxIncrementalSyncSegmentInfo, buf: ByteBuffer) {
            FfiConverterString.write(value.`vaultId`, buf)
            FfiConverterString.write(value.`sourceDeviceId`, buf)
            FfiConverterString.write(value.`transferId`, buf)
            FfiConverterUInt.write(value.`segmentIndex`, buf)
            FfiConverterBoolean.write(value.`isLast`, buf)
            FfiConverterTypeMdbxIncrementalSyncCheckpoint.write(value.`base`, buf)
            FfiConverterTypeMdbxIncrementalSyncCheckpoint.write(value.`result`, buf)
            // nextResume is the only nullable field here, so it goes through the optional
            // converter rather than the plain resume converter.
            FfiConverterOptionalTypeMdbxIncrementalSyncResume.write(value.`nextResume`, buf)
            FfiConverterUInt.write(value.`commitCount`, buf)
            FfiConverterUInt.write(value.`deltaCount`, buf)
            FfiConverterByteArray.write(value.`payloadSha256`, buf)
            FfiConverterULong.write(value.`fileSizeBytes`, buf)
    }
}
