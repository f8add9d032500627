/*
 * Converts ProjectRecord to and from a byte buffer as two strings, projectId then title.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeProjectRecord: FfiConverterRustBuffer<ProjectRecord> {
  override fun read(buf: ByteBuffer): ProjectRecord {
    // Both fields are strings, so if the read order and the write order differed, the two values
    // would be swapped without any error.
    return ProjectRecord(
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      )
  }

  override fun allocationSize(value: ProjectRecord) = (
        FfiConverterString.allocationSize(value.`projectId`) +
        FfiConverterString.allocationSize(value.`title`)
      )

  override fun write(value: ProjectRecord, buf: ByteBuffer) {
            FfiConverterString.write(value.`projectId`, buf)
            FfiConverterString.write(value.`title`, buf)
  }
}
