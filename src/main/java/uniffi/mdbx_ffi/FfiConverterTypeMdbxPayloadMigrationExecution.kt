/*
 * Converts MdbxPayloadMigrationExecution as a commitId string, a migratedCount UInt and an
 * alreadyCommitted Boolean, always in that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxPayloadMigrationExecution: FfiConverterRustBuffer<MdbxPayloadMigrationExecution> {
    override fun read(buf: ByteBuffer): MdbxPayloadMigrationExecution {
        return MdbxPayloadMigrationExecution(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The total is the sum of the three field sizes, matching what write emits field for field.
     */
    override fun allocationSize(value: MdbxPayloadMigrationExecution): ULong = (
        FfiConverterString.allocationSize(value.commitId) +
        FfiConverterUInt.allocationSize(value.migratedCount) +
        FfiConverterBoolean.allocationSize(value.alreadyCommitted)
    )

    override fun write(value: MdbxPayloadMigrationExecution, buf: ByteBuffer) {
            // commitId goes first because read takes the string before the UInt and the Boolean.
            FfiConverterString.write(value.commitId, buf)
            FfiConverterUInt.write(value.migratedCount, buf)
            FfiConverterBoolean.write(value.alreadyCommitted, buf)
    }
}
