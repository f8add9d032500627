/*
 * Converts a build capability manifest to and from a byte buffer as a fixed run of nine fields:
 * strings, string lists and one unsigned int. read rebuilds the record from positional reads,
 * write emits the fields in the same order, and allocationSize adds up the per-field sizes. All
 * three methods must list the same fields in the same order, because the buffer holds no field
 * names and a single shift makes every later read land on the wrong bytes.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxBuildCapabilityManifest: FfiConverterRustBuffer<MdbxBuildCapabilityManifest> {
    override fun read(buf: ByteBuffer): MdbxBuildCapabilityManifest {
        return MdbxBuildCapabilityManifest(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxBuildCapabilityManifest) = (
            FfiConverterString.allocationSize(value.profile) +
            FfiConverterString.allocationSize(value.engineVersion) +
            FfiConverterString.allocationSize(value.storageProfile) +
            FfiConverterSequenceString.allocationSize(value.enabledStorageCapabilityIds) +
            FfiConverterSequenceString.allocationSize(value.disabledOptionalStorageCapabilityIds) +
            FfiConverterString.allocationSize(value.syncProfile) +
            FfiConverterUInt.allocationSize(value.syncProtocolVersion) +
            FfiConverterSequenceString.allocationSize(value.enabledSyncCapabilityIds) +
            FfiConverterSequenceString.allocationSize(value.disabledOptionalSyncCapabilityIds)
    )

    override fun write(value: MdbxBuildCapabilityManifest, buf: ByteBuffer) {
        FfiConverterString.write(value.profile, buf)
        FfiConverterString.write(value.engineVersion, buf)
        FfiConverterString.write(value.storageProfile, buf)
        FfiConverterSequenceString.write(value.enabledStorageCapabilityIds, buf)
        FfiConverterSequenceString.write(value.disabledOptionalStorageCapabilityIds, buf)
        FfiConverterString.write(value.syncProfile, buf)
        // The one UInt sits seventh, between the sync profile string and the two sync capability
        // lists; read must take it at the same place, or every field after it is misread.
        FfiConverterUInt.write(value.syncProtocolVersion, buf)
        FfiConverterSequenceString.write(value.enabledSyncCapabilityIds, buf)
        FfiConverterSequenceString.write(value.disabledOptionalSyncCapabilityIds, buf)
    }
}
