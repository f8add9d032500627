/*
 * Encodes MdbxBackupInfo as vaultId, formatVersion, schemaVersion and fileSizeBytes, in that fixed
 * order. The two strings come first, then an unsigned 32-bit and an unsigned 64-bit number.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxBackupInfo : FfiConverterRustBuffer<MdbxBackupInfo> {
    override fun read(buf: ByteBuffer): MdbxBackupInfo {
        return MdbxBackupInfo(
            vaultId = FfiConverterString.read(buf),
            formatVersion = FfiConverterString.read(buf),
            schemaVersion = FfiConverterUInt.read(buf),
            fileSizeBytes = FfiConverterULong.read(buf),
        )
    }

    /**
     * This sum must equal the bytes that write produces, field for field. The two strings make it
     * vary with their contents.
     */
    override fun allocationSize(value: MdbxBackupInfo): ULong {
        return FfiConverterString.allocationSize(value.vaultId) +
               FfiConverterString.allocationSize(value.formatVersion) +
               FfiConverterUInt.allocationSize(value.schemaVersion) +
               FfiConverterULong.allocationSize(value.fileSizeBytes)
    }

    override fun write(value: MdbxBackupInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.vaultId, buf)
        FfiConverterString.write(value.formatVersion, buf)
        FfiConverterUInt.write(value.schemaVersion, buf)
        FfiConverterULong.write(value.fileSizeBytes, buf)
    }
}
