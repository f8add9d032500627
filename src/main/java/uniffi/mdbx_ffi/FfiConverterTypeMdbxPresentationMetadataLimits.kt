/*
 * Moves presentation metadata limits across the native boundary as three unsigned 64-bit values
 * followed by two unsigned 32-bit values. read and write keep that order, and allocationSize adds
 * up the fixed widths.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxPresentationMetadataLimits: FfiConverterRustBuffer<MdbxPresentationMetadataLimits> {
    override fun read(buf: ByteBuffer): MdbxPresentationMetadataLimits {
        return MdbxPresentationMetadataLimits(
            maxTitleBytes = FfiConverterULong.read(buf),
            maxLabelNameBytes = FfiConverterULong.read(buf),
            maxReferenceBytes = FfiConverterULong.read(buf),
            maxCollectionSummaryPageSize = FfiConverterUInt.read(buf),
            maxCursorBytes = FfiConverterUInt.read(buf),
        )
    }

    /**
     * The size never depends on the values: 3 × 8 + 2 × 4 gives 32 bytes for every instance.
     */
    override fun allocationSize(value: MdbxPresentationMetadataLimits) = (
            FfiConverterULong.allocationSize(value.maxTitleBytes) + FfiConverterULong.allocationSize(value.maxLabelNameBytes) + FfiConverterULong.allocationSize(value.maxReferenceBytes) + FfiConverterUInt.allocationSize(value.maxCollectionSummaryPageSize) + FfiConverterUInt.allocationSize(value.maxCursorBytes)
    )

    override fun write(value: MdbxPresentationMetadataLimits, buf: ByteBuffer) {
        FfiConverterULong.write(value.maxTitleBytes, buf)
        FfiConverterULong.write(value.maxLabelNameBytes, buf)
        FfiConverterULong.write(value.maxReferenceBytes, buf)
        // The switch from ULong to UInt here must match read, or every later field would shift by
        // four bytes.
        FfiConverterUInt.write(value.maxCollectionSummaryPageSize, buf)
        FfiConverterUInt.write(value.maxCursorBytes, buf)
    }
}
