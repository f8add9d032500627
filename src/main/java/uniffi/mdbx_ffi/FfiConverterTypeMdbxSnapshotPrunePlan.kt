/*
 * Converts MdbxSnapshotPrunePlan to and from a byte buffer by handing each field to its own
 * converter in one fixed order: plan token, keep count, candidate list, more-flag, then total
 * ciphertext bytes. allocationSize adds up the size of each field so the buffer can be sized
 * before write fills it. read has to take the fields in the same order that write puts them.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxSnapshotPrunePlan: FfiConverterRustBuffer<MdbxSnapshotPrunePlan> {
    override fun read(buf: ByteBuffer): MdbxSnapshotPrunePlan {
        // The values are read by position, so their order must match both the constructor's
        // parameters and the order used in write.
        return MdbxSnapshotPrunePlan(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceTypeMdbxSnapshotPruneCandidate.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSnapshotPrunePlan): ULong = (
            FfiConverterString.allocationSize(value.`planToken`) +
            FfiConverterUInt.allocationSize(value.`keepLatest`) +
            FfiConverterSequenceTypeMdbxSnapshotPruneCandidate.allocationSize(value.`candidates`) +
            FfiConverterBoolean.allocationSize(value.`hasMore`) +
            FfiConverterULong.allocationSize(value.`totalCiphertextBytes`)
    )

    override fun write(value: MdbxSnapshotPrunePlan, buf: ByteBuffer) {
        FfiConverterString.write(value.`planToken`, buf)
        FfiConverterUInt.write(value.`keepLatest`, buf)
        FfiConverterSequenceTypeMdbxSnapshotPruneCandidate.write(value.`candidates`, buf)
        // hasMore sits between the candidate list and the byte total, so read must also take it
        // fourth.
        FfiConverterBoolean.write(value.`hasMore`, buf)
        FfiConverterULong.write(value.`totalCiphertextBytes`, buf)
    }
}
