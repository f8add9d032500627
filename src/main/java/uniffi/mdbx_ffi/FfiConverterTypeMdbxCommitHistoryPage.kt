/*
 * Converts one page of commit history, consisting of a list of items followed by an optional
 * cursor string. read, allocationSize and write all handle the list first and the cursor second.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxCommitHistoryPage: FfiConverterRustBuffer<MdbxCommitHistoryPage> {
    override fun read(buf: ByteBuffer): MdbxCommitHistoryPage {
        return MdbxCommitHistoryPage(
            FfiConverterSequenceTypeMdbxCommitHistoryItem.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxCommitHistoryPage) = (
            FfiConverterSequenceTypeMdbxCommitHistoryItem.allocationSize(value.`items`) +
            FfiConverterOptionalString.allocationSize(value.`nextCursor`)
    )

    override fun write(value: MdbxCommitHistoryPage, buf: ByteBuffer) {
            FfiConverterSequenceTypeMdbxCommitHistoryItem.write(value.`items`, buf)
            // A null nextCursor is still written, as an absent optional, so a reader always finds
            // this field after the list.
            FfiConverterOptionalString.write(value.`nextCursor`, buf)
    }
}
