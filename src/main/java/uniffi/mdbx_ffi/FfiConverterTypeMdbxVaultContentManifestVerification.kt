/*
 * Carries the three unsigned counts of a vault content-manifest verification (tables, rows and
 * hashed bytes) as consecutive ULong values, read and written in that same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxVaultContentManifestVerification :
    FfiConverterRustBuffer<MdbxVaultContentManifestVerification> {
    override fun read(buf: ByteBuffer) =
        MdbxVaultContentManifestVerification(
            tableCount = FfiConverterULong.read(buf),
            rowCount = FfiConverterULong.read(buf),
            hashedBytes = FfiConverterULong.read(buf),
        )

    /**
     * Adds the three ULong sizes, the space write uses for tableCount, rowCount and hashedBytes.
     */
    override fun allocationSize(value: MdbxVaultContentManifestVerification) =
        (
            FfiConverterULong.allocationSize(value.tableCount) +
                FfiConverterULong.allocationSize(value.rowCount) +
                FfiConverterULong.allocationSize(value.hashedBytes)
        )

    override fun write(value: MdbxVaultContentManifestVerification, buf: ByteBuffer) {
        FfiConverterULong.write(value.tableCount, buf)
        FfiConverterULong.write(value.rowCount, buf)
        FfiConverterULong.write(value.hashedBytes, buf)
    }
}
