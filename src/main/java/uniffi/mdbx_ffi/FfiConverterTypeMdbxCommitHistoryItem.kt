/*
 * Converts a commit history entry of thirteen fields, including an unsigned local sequence number
 * and a nested list of commit changes. Each field goes to its own converter. read, allocationSize
 * and write walk the fields in one shared order. Any change to the order or to the set of fields
 * in one of them must be made in the other two as well.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxCommitHistoryItem: FfiConverterRustBuffer<MdbxCommitHistoryItem> {
    override fun read(buf: ByteBuffer): MdbxCommitHistoryItem {
        // Most of these fields are Strings, so swapping two of them still compiles but puts each
        // value into the wrong property. Only mismatches involving the ULong, the list or the
        // Boolean are caught by the compiler.
        return MdbxCommitHistoryItem(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceTypeMdbxCommitChange.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Under UniFFI's fixed-width encodings, the ULong always adds 8 bytes and the Boolean adds 1,
     * whatever their values. The other terms vary with string lengths and list sizes.
     */
    override fun allocationSize(value: MdbxCommitHistoryItem) = (
            FfiConverterString.allocationSize(value.`commitId`) +
            FfiConverterString.allocationSize(value.`deviceId`) +
            FfiConverterULong.allocationSize(value.`localSeq`) +
            FfiConverterString.allocationSize(value.`commitKind`) +
            FfiConverterString.allocationSize(value.`changeScope`) +
            FfiConverterString.allocationSize(value.`createdAt`) +
            FfiConverterOptionalString.allocationSize(value.`operationId`) +
            FfiConverterOptionalString.allocationSize(value.`operationKind`) +
            FfiConverterOptionalString.allocationSize(value.`branchName`) +
            FfiConverterOptionalString.allocationSize(value.`message`) +
            FfiConverterSequenceTypeMdbxCommitChange.allocationSize(value.`changes`) +
            FfiConverterSequenceString.allocationSize(value.`parentIds`) +
            FfiConverterBoolean.allocationSize(value.`legacy`)
    )

    override fun write(value: MdbxCommitHistoryItem, buf: ByteBuffer) {
            FfiConverterString.write(value.`commitId`, buf)
            FfiConverterString.write(value.`deviceId`, buf)
            FfiConverterULong.write(value.`localSeq`, buf)
            FfiConverterString.write(value.`commitKind`, buf)
            FfiConverterString.write(value.`changeScope`, buf)
            FfiConverterString.write(value.`createdAt`, buf)
            FfiConverterOptionalString.write(value.`operationId`, buf)
            FfiConverterOptionalString.write(value.`operationKind`, buf)
            FfiConverterOptionalString.write(value.`branchName`, buf)
            FfiConverterOptionalString.write(value.`message`, buf)
            // This single call writes the whole nested list of changes. Its size term in
            // allocationSize comes from the same sequence converter, so the two stay consistent.
            FfiConverterSequenceTypeMdbxCommitChange.write(value.`changes`, buf)
            FfiConverterSequenceString.write(value.`parentIds`, buf)
            FfiConverterBoolean.write(value.`legacy`, buf)
    }
}
