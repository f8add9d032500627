/*
 * Converts a Tiga scope to and from a byte buffer: its scope type as a 4-byte enum value, followed
 * by an optional scopeId string.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxTigaScope : FfiConverterRustBuffer<MdbxTigaScope> {
    /**
     * Size is the enum's fixed 4 bytes plus whatever the optional string converter reports for
     * scopeId, whether it is set or null.
     */
    override fun allocationSize(value: MdbxTigaScope) = FfiConverterTypeMdbxTigaScopeType.allocationSize(value.`scopeType`) + FfiConverterOptionalString.allocationSize(value.`scopeId`)

    override fun read(buf: ByteBuffer) =
        MdbxTigaScope(
            FfiConverterTypeMdbxTigaScopeType.read(buf),
            FfiConverterOptionalString.read(buf),
        )

    override fun write(value: MdbxTigaScope, buf: ByteBuffer) {
        FfiConverterTypeMdbxTigaScopeType.write(value.`scopeType`, buf)
        FfiConverterOptionalString.write(value.`scopeId`, buf)
    }
}
