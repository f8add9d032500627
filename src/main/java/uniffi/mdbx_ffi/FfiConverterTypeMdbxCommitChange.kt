/*
 * Converts a commit change to and from a byte buffer as three strings (object type, object id,
 * action) followed by a list of field names.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxCommitChange: FfiConverterRustBuffer<MdbxCommitChange> {
    override fun read(buf: ByteBuffer): MdbxCommitChange {
        // These three string reads must follow write's order of objectType, objectId and action;
        // because all three are strings, a mismatch would mislabel values instead of failing.
        return MdbxCommitChange(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxCommitChange) = (
            FfiConverterString.allocationSize(value.objectType) +
            FfiConverterString.allocationSize(value.objectId) +
            FfiConverterString.allocationSize(value.action) +
            FfiConverterSequenceString.allocationSize(value.fields)
    )

    override fun write(value: MdbxCommitChange, buf: ByteBuffer) {
        FfiConverterString.write(value.objectType, buf)
        FfiConverterString.write(value.objectId, buf)
        FfiConverterString.write(value.action, buf)
        FfiConverterSequenceString.write(value.fields, buf)
    }
}
