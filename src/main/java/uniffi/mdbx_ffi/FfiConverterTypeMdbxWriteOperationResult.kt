/*
 * Converts MdbxWriteOperationResult to and from a byte buffer as a commitId string, an
 * alreadyCommitted flag, and then five string lists of project, entry, relation, label and
 * label-assignment ids. read, allocationSize and write all go through the fields in this one
 * order. The reader depends on that order, because nothing in the bytes marks where one field ends
 * and the next begins.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxWriteOperationResult: FfiConverterRustBuffer<MdbxWriteOperationResult> {
  override fun read(buf: ByteBuffer): MdbxWriteOperationResult {
    // Each read advances the buffer, so these seven calls must stay in the same order as the
    // writes below.
    return MdbxWriteOperationResult(
      FfiConverterString.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterSequenceString.read(buf),
      FfiConverterSequenceString.read(buf),
      FfiConverterSequenceString.read(buf),
      FfiConverterSequenceString.read(buf),
      FfiConverterSequenceString.read(buf),
      )
  }

  /**
   * The size depends on string lengths and list sizes, so it is summed field by field rather than
   * fixed.
   */
  override fun allocationSize(value: MdbxWriteOperationResult) = (
        FfiConverterString.allocationSize(value.`commitId`) +
        FfiConverterBoolean.allocationSize(value.`alreadyCommitted`) +
        FfiConverterSequenceString.allocationSize(value.`projectIds`) +
        FfiConverterSequenceString.allocationSize(value.`entryIds`) +
        FfiConverterSequenceString.allocationSize(value.`relationIds`) +
        FfiConverterSequenceString.allocationSize(value.`labelIds`) +
        FfiConverterSequenceString.allocationSize(value.`labelAssignmentIds`)
      )

  override fun write(value: MdbxWriteOperationResult, buf: ByteBuffer) {
            FfiConverterString.write(value.`commitId`, buf)
            FfiConverterBoolean.write(value.`alreadyCommitted`, buf)
            FfiConverterSequenceString.write(value.`projectIds`, buf)
            FfiConverterSequenceString.write(value.`entryIds`, buf)
            FfiConverterSequenceString.write(value.`relationIds`, buf)
            FfiConverterSequenceString.write(value.`labelIds`, buf)
            FfiConverterSequenceString.write(value.`labelAssignmentIds`, buf)
  }
}
