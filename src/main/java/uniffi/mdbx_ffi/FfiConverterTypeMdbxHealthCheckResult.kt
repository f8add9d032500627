/*
 * Converts a health check result to and from a byte buffer as a boolean followed by a sequence of
 * health issues, with each field handled by its own converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxHealthCheckResult: FfiConverterRustBuffer<MdbxHealthCheckResult> {
    /**
     * Fields are read in the same order that write emits them, so reordering either side breaks
     * the round trip.
     */
    override fun read(buf: ByteBuffer): MdbxHealthCheckResult {
        return MdbxHealthCheckResult(
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceTypeMdbxHealthIssue.read(buf),
        )
    }

    override fun allocationSize(value: MdbxHealthCheckResult): ULong {
        return (
            FfiConverterBoolean.allocationSize(value.`healthy`)
            + FfiConverterSequenceTypeMdbxHealthIssue.allocationSize(value.`issues`)
        )
    }

    override fun write(value: MdbxHealthCheckResult, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.`healthy`, buf)
        FfiConverterSequenceTypeMdbxHealthIssue.write(value.`issues`, buf)
    }
}
