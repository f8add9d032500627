/*
 * Moves migration info through a byte buffer as nine fields in a fixed order: booleans, optional
 * strings, an optional unsigned int, a plain string and an unsigned int. read rebuilds the record
 * from these fields by position. allocationSize adds up each field's encoded size, and write emits
 * the fields in the same order that read takes them.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxMigrationInfo: FfiConverterRustBuffer<MdbxMigrationInfo> {
    /**
     * The arguments are positional, so this read order must match both the constructor's parameter
     * order and the write order below.
     */
    override fun read(buf: ByteBuffer) = MdbxMigrationInfo(
        FfiConverterBoolean.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalUInt.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterString.read(buf),
        FfiConverterUInt.read(buf),
    )

    override fun allocationSize(value: MdbxMigrationInfo) = (
            FfiConverterBoolean.allocationSize(value.`initialized`) +
            FfiConverterOptionalString.allocationSize(value.`formatVersion`) +
            FfiConverterOptionalUInt.allocationSize(value.`schemaVersion`) +
            FfiConverterOptionalString.allocationSize(value.`minReaderVersion`) +
            FfiConverterOptionalString.allocationSize(value.`minWriterVersion`) +
            FfiConverterBoolean.allocationSize(value.`requiresUpgrade`) +
            FfiConverterBoolean.allocationSize(value.`unknownCriticalExtensions`) +
            FfiConverterString.allocationSize(value.`targetFormatVersion`) +
            FfiConverterUInt.allocationSize(value.`targetSchemaVersion`)
    )

    override fun write(value: MdbxMigrationInfo, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.`initialized`, buf)
        FfiConverterOptionalString.write(value.`formatVersion`, buf)
        FfiConverterOptionalUInt.write(value.`schemaVersion`, buf)
        // The two optional strings for the minimum reader and writer versions are adjacent, as are
        // the two booleans below. Swapping either pair still type-checks but silently exchanges
        // their values.
        FfiConverterOptionalString.write(value.`minReaderVersion`, buf)
        FfiConverterOptionalString.write(value.`minWriterVersion`, buf)
        FfiConverterBoolean.write(value.`requiresUpgrade`, buf)
        FfiConverterBoolean.write(value.`unknownCriticalExtensions`, buf)
        FfiConverterString.write(value.`targetFormatVersion`, buf)
        FfiConverterUInt.write(value.`targetSchemaVersion`, buf)
    }
}
