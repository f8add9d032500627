/*
 * Serializes the rollback anchor check result, made of a Boolean, two commit inventory sequence
 * numbers and two optional sync delta batch sequence numbers, for the UniFFI boundary, with read,
 * allocationSize and write walking these five fields in one fixed order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxRollbackAnchorVerification : FfiConverterRustBuffer<MdbxRollbackAnchorVerification> {
  override fun read(buf: ByteBuffer): MdbxRollbackAnchorVerification {
    return MdbxRollbackAnchorVerification(
      FfiConverterBoolean.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterOptionalULong.read(buf),
      FfiConverterOptionalULong.read(buf),
    )
  }

  /**
   * With UniFFI's fixed sizes this is 1 + 8 + 8 bytes, plus 1 marker byte per optional and 8 more
   * for each one present: 19 bytes with both sync sequences null, 35 with both set.
   */
  override fun allocationSize(value: MdbxRollbackAnchorVerification) = run {
    (FfiConverterBoolean.allocationSize(value.`advanced`) +
                   FfiConverterULong.allocationSize(value.`anchoredCommitInventorySeq`) +
                   FfiConverterULong.allocationSize(value.`currentCommitInventorySeq`) +
                   FfiConverterOptionalULong.allocationSize(value.`anchoredSyncDeltaBatchSeq`) +
                   FfiConverterOptionalULong.allocationSize(value.`currentSyncDeltaBatchSeq`))
  }

  override fun write(value: MdbxRollbackAnchorVerification, buf: ByteBuffer) {
              FfiConverterBoolean.write(value.`advanced`, buf)
              FfiConverterULong.write(value.`anchoredCommitInventorySeq`, buf)
              FfiConverterULong.write(value.`currentCommitInventorySeq`, buf)
              FfiConverterOptionalULong.write(value.`anchoredSyncDeltaBatchSeq`, buf)
              FfiConverterOptionalULong.write(value.`currentSyncDeltaBatchSeq`, buf)
  }
}
