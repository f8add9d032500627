/*
 * Converts MdbxAuthenticatedStateRootCheckpoint to and from RustBuffer bytes, one field at a time,
 * through the shared primitive converters. read, allocationSize and write all use one fixed field
 * order: profile, generation, leafCount, rootHash, latestCommitSequence, latestDeltaSequence,
 * authenticationTag. The other side of the boundary must use that same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint : FfiConverterRustBuffer<MdbxAuthenticatedStateRootCheckpoint> {
    /**
     * Each converter call consumes its field's bytes and moves the buffer position forward, so the
     * arguments must be read top to bottom in wire order. Moving one line would shift every later
     * field.
     */
    override fun read(buf: ByteBuffer): MdbxAuthenticatedStateRootCheckpoint {
        return MdbxAuthenticatedStateRootCheckpoint(
            profile = FfiConverterString.read(buf),
            generation = FfiConverterULong.read(buf),
            leafCount = FfiConverterULong.read(buf),
            rootHash = FfiConverterByteArray.read(buf),
            latestCommitSequence = FfiConverterULong.read(buf),
            latestDeltaSequence = FfiConverterULong.read(buf),
            authenticationTag = FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: MdbxAuthenticatedStateRootCheckpoint): ULong {
        return FfiConverterString.allocationSize(value.profile) +
               FfiConverterULong.allocationSize(value.generation) +
               FfiConverterULong.allocationSize(value.leafCount) +
               FfiConverterByteArray.allocationSize(value.rootHash) +
               FfiConverterULong.allocationSize(value.latestCommitSequence) +
               FfiConverterULong.allocationSize(value.latestDeltaSequence) +
               FfiConverterByteArray.allocationSize(value.authenticationTag)
    }

    override fun write(value: MdbxAuthenticatedStateRootCheckpoint, buf: ByteBuffer) {
        FfiConverterString.write(value.profile, buf)
        FfiConverterULong.write(value.generation, buf)
        FfiConverterULong.write(value.leafCount, buf)
        FfiConverterByteArray.write(value.rootHash, buf)
        FfiConverterULong.write(value.latestCommitSequence, buf)
        FfiConverterULong.write(value.latestDeltaSequence, buf)
        FfiConverterByteArray.write(value.authenticationTag, buf)
    }
}
