/*
 * Converts an MdbxExtensionProfile to and from a ByteBuffer as a fixed run of fields: one string,
 * one unsigned int, then eight string sequences. read, allocationSize and write each walk the
 * fields in the same order, and no field names or tags go into the bytes, so the layout depends on
 * that order alone. allocationSize lets a caller size the buffer before write fills it.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxExtensionProfile: FfiConverterRustBuffer<MdbxExtensionProfile> {
    override fun read(buf: ByteBuffer): MdbxExtensionProfile {
        // Arguments are positional, so each read must match both the constructor's parameter order
        // and the order in write. Swapping two of the eight sequence reads would still compile but
        // would put lists in the wrong fields.
        return MdbxExtensionProfile(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * Sums the size of each field, using the same converters that write uses.
     */
    override fun allocationSize(value: MdbxExtensionProfile) = (
        FfiConverterString.allocationSize(value.extensionId) +
            FfiConverterUInt.allocationSize(value.profileVersion) +
            FfiConverterSequenceString.allocationSize(value.collectionTypeIds) +
            FfiConverterSequenceString.allocationSize(value.objectTypeIds) +
            FfiConverterSequenceString.allocationSize(value.relationKindIds) +
            FfiConverterSequenceString.allocationSize(value.capabilityIds) +
            FfiConverterSequenceString.allocationSize(value.optionalIndexIds) +
            FfiConverterSequenceString.allocationSize(value.importAdapterIds) +
            FfiConverterSequenceString.allocationSize(value.exportAdapterIds) +
            FfiConverterSequenceString.allocationSize(value.presentationHintIds)
    )

    override fun write(value: MdbxExtensionProfile, buf: ByteBuffer) {
        FfiConverterString.write(value.extensionId, buf)
        FfiConverterUInt.write(value.profileVersion, buf)
        FfiConverterSequenceString.write(value.collectionTypeIds, buf)
        FfiConverterSequenceString.write(value.objectTypeIds, buf)
        FfiConverterSequenceString.write(value.relationKindIds, buf)
        FfiConverterSequenceString.write(value.capabilityIds, buf)
        FfiConverterSequenceString.write(value.optionalIndexIds, buf)
        FfiConverterSequenceString.write(value.importAdapterIds, buf)
        FfiConverterSequenceString.write(value.exportAdapterIds, buf)
        FfiConverterSequenceString.write(value.presentationHintIds, buf)
    }
}
