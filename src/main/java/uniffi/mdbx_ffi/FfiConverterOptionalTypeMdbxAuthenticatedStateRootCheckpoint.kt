package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * A nullable MdbxAuthenticatedStateRootCheckpoint: a one-byte tag, 0 for null, then the value when the tag is 1.
 */
object FfiConverterOptionalTypeMdbxAuthenticatedStateRootCheckpoint : FfiConverterRustBuffer<MdbxAuthenticatedStateRootCheckpoint?> {
    override fun read(buf: ByteBuffer): MdbxAuthenticatedStateRootCheckpoint? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.read(buf)
    }

    override fun allocationSize(value: MdbxAuthenticatedStateRootCheckpoint?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.allocationSize(value)
        }
    }

    override fun write(value: MdbxAuthenticatedStateRootCheckpoint?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxAuthenticatedStateRootCheckpoint.write(value, buf)
        }
    }
}
