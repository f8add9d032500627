/*
 * Converts an EntryRecord to and from a buffer as five strings followed by a boolean, with read,
 * allocationSize and write all going through the same six converters.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * Fields sit in a fixed order. Read, allocationSize and write must list them the same way,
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
     * The total is an upper bound rather than an exact size, since FfiConverterString budgets each
     * string at 4 bytes plus 3 per UTF-16 char; for example, a 3-char title counts 4 + 9 = 13
     * bytes.
     */
    override fun allocationSize(value: EntryRecord): ULong = (
            FfiConverterString.allocationSize(value.entryId) +
                    FfiConverterString.allocationSize(value.projectId) +
                    FfiConverterString.allocationSize(value.entryType) +
                    FfiConverterString.allocationSize(value.title) +
                    FfiConverterString.allocationSize(value.payloadJson) +
                    FfiConverterBoolean.allocationSize(value.deleted)
            )

    override fun write(value: EntryRecord, buf: ByteBuffer) {
        FfiConverterString.write(value.entryId, buf)
        FfiConverterString.write(value.projectId, buf)
        FfiConverterString.write(value.entryType, buf)
        FfiConverterString.write(value.title, buf)
        FfiConverterString.write(value.payloadJson, buf)
        // The boolean is written last, matching read, so it directly follows the payloadJson
        // bytes.
        FfiConverterBoolean.write(value.deleted, buf)
    }
}
