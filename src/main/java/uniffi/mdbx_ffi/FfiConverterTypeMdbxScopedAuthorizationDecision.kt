/*
 * Converts the pairing of an authorization decision with the scope it applies to, writing the
 * scope first and then the decision, and reading them back in that same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxScopedAuthorizationDecision : FfiConverterRustBuffer<MdbxScopedAuthorizationDecision> {
  /**
   * The scope must be consumed before the decision, matching write, because nothing in the bytes
   * marks where one ends and the other begins.
   */
  override fun read(buf: ByteBuffer): MdbxScopedAuthorizationDecision {
    return MdbxScopedAuthorizationDecision(
      FfiConverterTypeMdbxTigaScope.read(buf),
      FfiConverterTypeMdbxAuthorizationDecision.read(buf),
    )
  }

  override fun allocationSize(value: MdbxScopedAuthorizationDecision) = run {
    (FfiConverterTypeMdbxTigaScope.allocationSize(value.`scope`) +
                   FfiConverterTypeMdbxAuthorizationDecision.allocationSize(value.`decision`))
  }

  override fun write(value: MdbxScopedAuthorizationDecision, buf: ByteBuffer) {
              FfiConverterTypeMdbxTigaScope.write(value.`scope`, buf)
              FfiConverterTypeMdbxAuthorizationDecision.write(value.`decision`, buf)
  }
}
