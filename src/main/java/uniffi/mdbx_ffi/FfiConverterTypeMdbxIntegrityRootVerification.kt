/*
 * Serializes a root verification record into a buffer and back, field by field: a profile string,
 * the generation and leaf count, the root hash bytes, then the latest commit and delta sequence
 * numbers.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxIntegrityRootVerification: FfiConverterRustBuffer<MdbxIntegrityRootVerification> {
    override fun read(buf: ByteBuffer): MdbxIntegrityRootVerification {
        // Arguments are evaluated in source order, so each read consumes the next field from the
        // buffer in exactly the order that write puts them there.
        return MdbxIntegrityRootVerification(
            profile = FfiConverterString.read(buf),
            generation = FfiConverterULong.read(buf),
            leafCount = FfiConverterULong.read(buf),
            rootHash = FfiConverterByteArray.read(buf),
            latestCommitSequence = FfiConverterULong.read(buf),
            latestDeltaSequence = FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: MdbxIntegrityRootVerification): ULong {
        // The required size is the sum of each field's own encoded size, so the caller can
        // allocate the buffer before write runs.
        return ((((FfiConverterString.allocationSize(value.profile) + FfiConverterULong.allocationSize(value.generation)) + FfiConverterULong.allocationSize(value.leafCount)) + FfiConverterByteArray.allocationSize(value.rootHash)) + FfiConverterULong.allocationSize(value.latestCommitSequence)) + FfiConverterULong.allocationSize(value.latestDeltaSequence)
    }

    override fun write(value: MdbxIntegrityRootVerification, buf: ByteBuffer) {
        FfiConverterString.write(value.profile, buf)
        FfiConverterULong.write(value.generation, buf)
        FfiConverterULong.write(value.leafCount, buf)
        FfiConverterByteArray.write(value.rootHash, buf)
        FfiConverterULong.write(value.latestCommitSequence, buf)
        FfiConverterULong.write(value.latestDeltaSequence, buf)
    }
}
