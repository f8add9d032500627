/*
 * Converts a benchmark result to and from a byte buffer. read builds it from an unsigned int and
 * then an unsigned long, write emits the same two fields in that order, and allocationSize adds up
 * their sizes.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxMetadataBenchmarkResult: FfiConverterRustBuffer<MdbxMetadataBenchmarkResult> {
    override fun read(buf: ByteBuffer) = MdbxMetadataBenchmarkResult(
        FfiConverterUInt.read(buf),
        FfiConverterULong.read(buf),
    )

    override fun allocationSize(value: MdbxMetadataBenchmarkResult) = (
            FfiConverterUInt.allocationSize(value.`operationCount`) +
            FfiConverterULong.allocationSize(value.`elapsedMs`)
    )

    override fun write(value: MdbxMetadataBenchmarkResult, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`operationCount`, buf)
        FfiConverterULong.write(value.`elapsedMs`, buf)
    }
}
