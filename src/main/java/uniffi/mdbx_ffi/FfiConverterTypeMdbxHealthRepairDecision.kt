/*
 * Serializes an MdbxHealthRepairDecision as its repairId string followed by its choice enum. read,
 * allocationSize and write must visit the fields in the same order, because the buffer carries no
 * field names.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxHealthRepairDecision : FfiConverterRustBuffer<MdbxHealthRepairDecision> {
    override fun read(buf: ByteBuffer): MdbxHealthRepairDecision {
        return MdbxHealthRepairDecision(
            repairId = FfiConverterString.read(buf),
            choice = FfiConverterTypeMdbxHealthRepairChoice.read(buf),
        )
    }

    override fun allocationSize(value: MdbxHealthRepairDecision) = (
            FfiConverterString.allocationSize(value.repairId) +
            FfiConverterTypeMdbxHealthRepairChoice.allocationSize(value.choice)
    )

    override fun write(value: MdbxHealthRepairDecision, buf: ByteBuffer) {
            // repairId goes first; swapping these two calls without also changing read would
            // misparse the buffer.
            FfiConverterString.write(value.repairId, buf)
            FfiConverterTypeMdbxHealthRepairChoice.write(value.choice, buf)
    }
}
