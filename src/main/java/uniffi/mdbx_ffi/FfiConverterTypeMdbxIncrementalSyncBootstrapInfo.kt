/*
 * Pairs a backup description with a sync checkpoint in one buffer, backup first, and hands each
 * half to its own converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxIncrementalSyncBootstrapInfo : FfiConverterRustBuffer<MdbxIncrementalSyncBootstrapInfo> {
    override fun read(buf: ByteBuffer): MdbxIncrementalSyncBootstrapInfo {
        return MdbxIncrementalSyncBootstrapInfo(
            backup = FfiConverterTypeMdbxBackupInfo.read(buf),
            checkpoint = FfiConverterTypeMdbxIncrementalSyncCheckpoint.read(buf),
        )
    }

    /**
     * The size is the sum of both nested sizes, with nothing extra added for the pair itself.
     */
    override fun allocationSize(value: MdbxIncrementalSyncBootstrapInfo) = (
            FfiConverterTypeMdbxBackupInfo.allocationSize(value.backup) +
            FfiConverterTypeMdbxIncrementalSyncCheckpoint.allocationSize(value.checkpoint)
    )

    override fun write(value: MdbxIncrementalSyncBootstrapInfo, buf: ByteBuffer) {
            FfiConverterTypeMdbxBackupInfo.write(value.backup, buf)
            // The checkpoint goes through the same converter that MdbxIncrementalSyncApplyResult
            // uses for its result field, so both share one checkpoint layout.
            FfiConverterTypeMdbxIncrementalSyncCheckpoint.write(value.checkpoint, buf)
    }
}
