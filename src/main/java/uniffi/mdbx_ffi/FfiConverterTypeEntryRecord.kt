package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * Fields sit in a fixed order. Read, allocationSize_I7RO_PI and write must list them the same way,
 * or every later field is misread.
 */
internal object FfiConverterTypeEntryRecord: FfiConverterRustBuffer<EntryRecord> {
    override fun read(buf: ByteBuffer): EntryRecord {
        return EntryRecord(
            entryId = FfiConverterString.read(buf),
            projectId = FfiConverterString.read(buf),
            entryType = FfiConverterString.read(buf),
            title = FfiConverterString.read(buf),
            payloadJson = FfiConverterString.read(buf),
            deleted = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The string terms are upper bounds, so this total can exceed the bytes actually written.
     */
    override fun allocationSize_I7RO_PI(value: EntryRecord): ULong = (
            FfiConverterString.allocationSize_I7RO_PI(value.entryId) +
                    FfiConverterString.allocationSize_I7RO_PI(value.projectId) +
                    FfiConverterString.allocationSize_I7RO_PI(value.entryType) +
                    FfiConverterString.allocationSize_I7RO_PI(value.title) +
                    FfiConverterString.allocationSize_I7RO_PI(value.payloadJson) +
                    FfiConverterBoolean.allocationSize_I7RO_PI_2(value.deleted)
            )

    override fun write(value: EntryRecord, buf: ByteBuffer) {
        FfiConverterString.write(value.entryId, buf)
        FfiConverterString.write(value.projectId, buf)
        FfiConverterString.write(value.entryType, buf)
        FfiConverterString.write(value.title, buf)
        FfiConverterString.write(value.payloadJson, buf)
        FfiConverterBoolean.write(value.deleted, buf)
    }
}
