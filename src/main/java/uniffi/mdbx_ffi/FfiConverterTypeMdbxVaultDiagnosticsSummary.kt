package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * Fifteen unsigned 64-bit counters, 8 bytes each, in declaration order.
 */
public object FfiConverterTypeMdbxVaultDiagnosticsSummary: FfiConverterRustBuffer<MdbxVaultDiagnosticsSummary> {
    override fun read(buf: ByteBuffer): MdbxVaultDiagnosticsSummary {
        return MdbxVaultDiagnosticsSummary(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: MdbxVaultDiagnosticsSummary) = (
            FfiConverterULong.allocationSize(value.`commitCount`) +
            FfiConverterULong.allocationSize(value.`tombstoneCount`) +
            FfiConverterULong.allocationSize(value.`branchCount`) +
            FfiConverterULong.allocationSize(value.`deviceCount`) +
            FfiConverterULong.allocationSize(value.`snapshotCount`) +
            FfiConverterULong.allocationSize(value.`unresolvedConflictCount`) +
            FfiConverterULong.allocationSize(value.`projectCount`) +
            FfiConverterULong.allocationSize(value.`deletedProjectCount`) +
            FfiConverterULong.allocationSize(value.`entryCount`) +
            FfiConverterULong.allocationSize(value.`deletedEntryCount`) +
            FfiConverterULong.allocationSize(value.`attachmentCount`) +
            FfiConverterULong.allocationSize(value.`deletedAttachmentCount`) +
            FfiConverterULong.allocationSize(value.`externalAttachmentCount`) +
            FfiConverterULong.allocationSize(value.`originalAttachmentBytes`) +
            FfiConverterULong.allocationSize(value.`storedAttachmentBytes`)
    )

    override fun write(value: MdbxVaultDiagnosticsSummary, buf: ByteBuffer) {
        FfiConverterULong.write(value.`commitCount`, buf)
        FfiConverterULong.write(value.`tombstoneCount`, buf)
        FfiConverterULong.write(value.`branchCount`, buf)
        FfiConverterULong.write(value.`deviceCount`, buf)
        FfiConverterULong.write(value.`snapshotCount`, buf)
        FfiConverterULong.write(value.`unresolvedConflictCount`, buf)
        FfiConverterULong.write(value.`projectCount`, buf)
        FfiConverterULong.write(value.`deletedProjectCount`, buf)
        FfiConverterULong.write(value.`entryCount`, buf)
        FfiConverterULong.write(value.`deletedEntryCount`, buf)
        FfiConverterULong.write(value.`attachmentCount`, buf)
        FfiConverterULong.write(value.`deletedAttachmentCount`, buf)
        FfiConverterULong.write(value.`externalAttachmentCount`, buf)
        FfiConverterULong.write(value.`originalAttachmentBytes`, buf)
        FfiConverterULong.write(value.`storedAttachmentBytes`, buf)
    }
}
