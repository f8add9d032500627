/*
 * Uses the same page layout as the plain history page, except that the list holds extended items.
 * Each of those items carries an extra optional branch id after its base fields.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxCommitHistoryPageV2: FfiConverterRustBuffer<MdbxCommitHistoryPageV2> {
    /**
     * Bytes produced by the plain page converter would not decode correctly here. Each item read
     * by this converter expects a trailing branch id that the plain encoding lacks.
     */
    override fun read(buf: ByteBuffer): MdbxCommitHistoryPageV2 {
        return MdbxCommitHistoryPageV2(
            FfiConverterSequenceTypeMdbxCommitHistoryItemV2.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxCommitHistoryPageV2) = (
            FfiConverterSequenceTypeMdbxCommitHistoryItemV2.allocationSize(value.`items`) +
            FfiConverterOptionalString.allocationSize(value.`nextCursor`)
    )

    override fun write(value: MdbxCommitHistoryPageV2, buf: ByteBuffer) {
            FfiConverterSequenceTypeMdbxCommitHistoryItemV2.write(value.`items`, buf)
            FfiConverterOptionalString.write(value.`nextCursor`, buf)
    }
}
