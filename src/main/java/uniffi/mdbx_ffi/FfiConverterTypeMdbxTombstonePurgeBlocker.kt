/*
 * Converts a tombstone purge blocker to and from a byte buffer: a required code string, four
 * optional strings (deviceId, commitId, timestamp, dependentObjectType), and an optional ULong
 * dependentObjectCount.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxTombstonePurgeBlocker : FfiConverterRustBuffer<MdbxTombstonePurgeBlocker> {
    /**
     * Each optional field is sized through its optional converter, which is called whether the
     * value is set or null.
     */
    override fun allocationSize(value: MdbxTombstonePurgeBlocker) = FfiConverterString.allocationSize(value.`code`) + FfiConverterOptionalString.allocationSize(value.`deviceId`) + FfiConverterOptionalString.allocationSize(value.`commitId`) + FfiConverterOptionalString.allocationSize(value.`timestamp`) + FfiConverterOptionalString.allocationSize(value.`dependentObjectType`) + FfiConverterOptionalULong.allocationSize(value.`dependentObjectCount`)

    /**
     * Fields are read in write's order; the four optional strings share one converter, so only
     * position keeps commitId, for example, from being read as deviceId.
     */
    override fun read(buf: ByteBuffer) =
        MdbxTombstonePurgeBlocker(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalULong.read(buf),
        )

    override fun write(value: MdbxTombstonePurgeBlocker, buf: ByteBuffer) {
        FfiConverterString.write(value.`code`, buf)
        FfiConverterOptionalString.write(value.`deviceId`, buf)
        FfiConverterOptionalString.write(value.`commitId`, buf)
        FfiConverterOptionalString.write(value.`timestamp`, buf)
        FfiConverterOptionalString.write(value.`dependentObjectType`, buf)
        FfiConverterOptionalULong.write(value.`dependentObjectCount`, buf)
    }
}
