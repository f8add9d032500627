/*
 * Converts MdbxWriteOperationLimits to and from a byte buffer as four unsigned 64-bit fields, in
 * the fixed order maxCommands, maxPayloadBytesPerCommand, maxPayloadBytes, maxIntentBytes. read,
 * allocationSize and write must keep this same order, because the bytes carry no field names.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxWriteOperationLimits: FfiConverterRustBuffer<MdbxWriteOperationLimits> {
  /**
   * The values are read by position, so they must follow the constructor's parameter order and the
   * order used by write.
   */
  override fun read(buf: ByteBuffer): MdbxWriteOperationLimits {
    return MdbxWriteOperationLimits(
      FfiConverterULong.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterULong.read(buf),
      )
  }

  /**
   * The size is always 32 bytes, since each of the four ULong fields takes 8.
   */
  override fun allocationSize(value: MdbxWriteOperationLimits) = (
        FfiConverterULong.allocationSize(value.`maxCommands`) +
        FfiConverterULong.allocationSize(value.`maxPayloadBytesPerCommand`) +
        FfiConverterULong.allocationSize(value.`maxPayloadBytes`) +
        FfiConverterULong.allocationSize(value.`maxIntentBytes`)
      )

  override fun write(value: MdbxWriteOperationLimits, buf: ByteBuffer) {
            FfiConverterULong.write(value.`maxCommands`, buf)
            FfiConverterULong.write(value.`maxPayloadBytesPerCommand`, buf)
            FfiConverterULong.write(value.`maxPayloadBytes`, buf)
            FfiConverterULong.write(value.`maxIntentBytes`, buf)
  }
}
