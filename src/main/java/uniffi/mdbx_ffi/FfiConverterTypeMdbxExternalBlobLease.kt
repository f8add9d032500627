/*
 * Converts an MdbxExternalBlobLease to and from a ByteBuffer: blobId, then ownerId, then the
 * signed expiresAtUnixSecs, read and written in that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxExternalBlobLease: FfiConverterRustBuffer<MdbxExternalBlobLease> {
    override fun read(buf: ByteBuffer): MdbxExternalBlobLease {
        // Both strings go through one converter, so swapping these reads would exchange blobId and
        // ownerId without any error.
        return MdbxExternalBlobLease(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterLong.read(buf),
        )
    }

    override fun allocationSize(value: MdbxExternalBlobLease) = (
        FfiConverterString.allocationSize(value.blobId) +
            FfiConverterString.allocationSize(value.ownerId) +
            FfiConverterLong.allocationSize(value.expiresAtUnixSecs)
    )

    override fun write(value: MdbxExternalBlobLease, buf: ByteBuffer) {
        FfiConverterString.write(value.blobId, buf)
        FfiConverterString.write(value.ownerId, buf)
        FfiConverterLong.write(value.expiresAtUnixSecs, buf)
    }
}
