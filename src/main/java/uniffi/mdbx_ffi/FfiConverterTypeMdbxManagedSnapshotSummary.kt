/*
 * Serializes a managed snapshot summary as ten consecutive fields: identifying strings, the
 * snapshot kind, flags, the payload size and creation details. Reading, sizing and writing all
 * walk the fields in the same order. A change to any one of the three must be repeated in the
 * other two, or the buffer layout falls out of step.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxManagedSnapshotSummary: FfiConverterRustBuffer<MdbxManagedSnapshotSummary> {
    override fun read(buf: ByteBuffer): MdbxManagedSnapshotSummary {
        // The three Boolean fields sit at different positions: isFull comes right after kind,
        // while autoPrune and integrityOk come last. Their order therefore cannot be inferred from
        // type alone.
        return MdbxManagedSnapshotSummary(
            snapshotId = FfiConverterString.read(buf),
            baseCommitId = FfiConverterString.read(buf),
            name = FfiConverterString.read(buf),
            kind = FfiConverterTypeMdbxSnapshotKind.read(buf),
            isFull = FfiConverterBoolean.read(buf),
            payloadBytes = FfiConverterULong.read(buf),
            createdAt = FfiConverterString.read(buf),
            createdByDeviceId = FfiConverterString.read(buf),
            autoPrune = FfiConverterBoolean.read(buf),
            integrityOk = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: MdbxManagedSnapshotSummary): ULong {
        return (((((((((FfiConverterString.allocationSize(value.snapshotId) + FfiConverterString.allocationSize(value.baseCommitId)) + FfiConverterString.allocationSize(value.name)) + FfiConverterTypeMdbxSnapshotKind.allocationSize(value.kind)) + FfiConverterBoolean.allocationSize(value.isFull)) + FfiConverterULong.allocationSize(value.payloadBytes)) + FfiConverterString.allocationSize(value.createdAt)) + FfiConverterString.allocationSize(value.createdByDeviceId)) + FfiConverterBoolean.allocationSize(value.autoPrune)) + FfiConverterBoolean.allocationSize(value.integrityOk))
    }

    override fun write(value: MdbxManagedSnapshotSummary, buf: ByteBuffer) {
        FfiConverterString.write(value.snapshotId, buf)
        FfiConverterString.write(value.baseCommitId, buf)
        FfiConverterString.write(value.name, buf)
        // The snapshot kind is delegated to its own converter, which decides how that type is laid
        // out in the buffer.
        FfiConverterTypeMdbxSnapshotKind.write(value.kind, buf)
        FfiConverterBoolean.write(value.isFull, buf)
        FfiConverterULong.write(value.payloadBytes, buf)
        FfiConverterString.write(value.createdAt, buf)
        FfiConverterString.write(value.createdByDeviceId, buf)
        FfiConverterBoolean.write(value.autoPrune, buf)
        FfiConverterBoolean.write(value.integrityOk, buf)
    }
}
