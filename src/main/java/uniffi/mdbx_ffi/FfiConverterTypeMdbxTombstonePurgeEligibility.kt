/*
 * Converts a tombstone purge-eligibility record to and from a byte buffer by chaining the
 * converters of its three fields, a string id, a boolean flag and a sequence of blockers, always
 * in that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxTombstonePurgeEligibility :
    FfiConverterRustBuffer<MdbxTombstonePurgeEligibility> {
    override fun read(buf: ByteBuffer) =
        MdbxTombstonePurgeEligibility(
            tombstoneId = FfiConverterString.read(buf),
            eligible = FfiConverterBoolean.read(buf),
            blockers = FfiConverterSequenceTypeMdbxTombstonePurgeBlocker.read(buf),
        )

    override fun allocationSize(value: MdbxTombstonePurgeEligibility) =
        (
            FfiConverterString.allocationSize(value.tombstoneId) +
                FfiConverterBoolean.allocationSize(value.eligible) +
                FfiConverterSequenceTypeMdbxTombstonePurgeBlocker.allocationSize(value.blockers)
        )

    /**
     * The order here must match read exactly, because the buffer holds no field markers or tags to
     * tell one field from the next.
     */
    override fun write(value: MdbxTombstonePurgeEligibility, buf: ByteBuffer) {
        FfiConverterString.write(value.tombstoneId, buf)
        FfiConverterBoolean.write(value.eligible, buf)
        FfiConverterSequenceTypeMdbxTombstonePurgeBlocker.write(value.blockers, buf)
    }
}
