/*
 * Converts VaultInfo to and from a byte buffer as two strings, vaultId then deviceId.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeVaultInfo: FfiConverterRustBuffer<VaultInfo> {
  override fun read(buf: ByteBuffer): VaultInfo {
    // Both fields are strings, so if these reads or the writes below were swapped, the two ids
    // would be exchanged without any error.
    return VaultInfo(
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      )
  }

  override fun allocationSize(value: VaultInfo) = (
        FfiConverterString.allocationSize(value.`vaultId`) +
        FfiConverterString.allocationSize(value.`deviceId`)
      )

  override fun write(value: VaultInfo, buf: ByteBuffer) {
            FfiConverterString.write(value.`vaultId`, buf)
            FfiConverterString.write(value.`deviceId`, buf)
  }
}
