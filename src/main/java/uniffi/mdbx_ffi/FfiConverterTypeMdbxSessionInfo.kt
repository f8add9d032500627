/*
 * Encodes and decodes session info, an identifier, an unlock method and two Long second counts,
 * for the FFI buffer; read and write walk the four fields in the same order, and allocationSize
 * sums their sizes.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeMdbxSessionInfo : FfiConverterRustBuffer<MdbxSessionInfo> {
    override fun read(buf: ByteBuffer) = MdbxSessionInfo(
        sessionId = FfiConverterString.read(buf),
        unlockMethod = FfiConverterTypeMdbxUnlockMethodType.read(buf),
        authenticatedAtUnixSecs = FfiConverterLong.read(buf),
        lastActivityAtUnixSecs = FfiConverterLong.read(buf),
    )

    override fun allocationSize(value: MdbxSessionInfo) = (
        FfiConverterString.allocationSize(value.sessionId) +
        FfiConverterTypeMdbxUnlockMethodType.allocationSize(value.unlockMethod) +
        FfiConverterLong.allocationSize(value.authenticatedAtUnixSecs) +
        FfiConverterLong.allocationSize(value.lastActivityAtUnixSecs)
    )

    /**
     * The two Longs go out authenticated first and last activity second, matching read; swapping
     * them would exchange the values without any error.
     */
    override fun write(value: MdbxSessionInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.sessionId, buf)
        FfiConverterTypeMdbxUnlockMethodType.write(value.unlockMethod, buf)
        FfiConverterLong.write(value.authenticatedAtUnixSecs, buf)
        FfiConverterLong.write(value.lastActivityAtUnixSecs, buf)
    }
}
