/*
 * Wraps a complete commit history item together with an optional branch id, written after all of
 * the item's fields. Because the nested item converter is reused, the leading bytes are identical
 * to a plain history item encoding.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxCommitHistoryItemV2: FfiConverterRustBuffer<MdbxCommitHistoryItemV2> {
    override fun read(buf: ByteBuffer): MdbxCommitHistoryItemV2 {
        return MdbxCommitHistoryItemV2(
            FfiConverterTypeMdbxCommitHistoryItem.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxCommitHistoryItemV2) = (
            FfiConverterTypeMdbxCommitHistoryItem.allocationSize(value.`item`) +
            FfiConverterOptionalString.allocationSize(value.`branchId`)
    )

    override fun write(value: MdbxCommitHistoryItemV2, buf: ByteBuffer) {
            FfiConverterTypeMdbxCommitHistoryItem.write(value.`item`, buf)
            FfiConverterOptionalString.write(value.`branchId`, buf)
    }
}
