/*
 * Serializes metadata about a manual sync bundle, covering the vault, source device, head commit,
 * commit count, export time, payload digest and file size. The fields are read and written in one
 * fixed order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxManualSyncBundleInfo: FfiConverterRustBuffer<MdbxManualSyncBundleInfo> {
    override fun read(buf: ByteBuffer): MdbxManualSyncBundleInfo {
        // Each read advances the buffer's position, so the argument order here must match write
        // exactly. Reordering would misread the commit count or the digest.
        return MdbxManualSyncBundleInfo(
            vaultId = FfiConverterString.read(buf),
            sourceDeviceId = FfiConverterString.read(buf),
            headCommitId = FfiConverterString.read(buf),
            commitCount = FfiConverterUInt.read(buf),
            exportedAt = FfiConverterString.read(buf),
            payloadSha256 = FfiConverterByteArray.read(buf),
            fileSizeBytes = FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: MdbxManualSyncBundleInfo): ULong {
        // Strings and the digest byte array vary in size with their content, so this sum is
        // recomputed for each value.
        return ((((((FfiConverterString.allocationSize(value.vaultId) + FfiConverterString.allocationSize(value.sourceDeviceId)) + FfiConverterString.allocationSize(value.headCommitId)) + FfiConverterUInt.allocationSize(value.commitCount)) + FfiConverterString.allocationSize(value.exportedAt)) + FfiConverterByteArray.allocationSize(value.payloadSha256)) + FfiConverterULong.allocationSize(value.fileSizeBytes))
    }

    override fun write(value: MdbxManualSyncBundleInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.vaultId, buf)
        FfiConverterString.write(value.sourceDeviceId, buf)
        FfiConverterString.write(value.headCommitId, buf)
        FfiConverterUInt.write(value.commitCount, buf)
        FfiConverterString.write(value.exportedAt, buf)
        FfiConverterByteArray.write(value.payloadSha256, buf)
        FfiConverterULong.write(value.fileSizeBytes, buf)
    }
}
