/*
 * Reads and writes an MdbxHealthRepairPlan as a token string, two lists of repair items, a list of
 * blockers and a canApply flag, in that fixed order. Both item lists go through one sequence
 * converter, so automaticItems and conflictItems are told apart only by their position.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxHealthRepairPlan : FfiConverterRustBuffer<MdbxHealthRepairPlan> {
    override fun read(buf: ByteBuffer): MdbxHealthRepairPlan {
        return MdbxHealthRepairPlan(
            token = FfiConverterString.read(buf),
            automaticItems = FfiConverterSequenceTypeMdbxHealthRepairItem.read(buf),
            conflictItems = FfiConverterSequenceTypeMdbxHealthRepairItem.read(buf),
            blockers = FfiConverterSequenceTypeMdbxHealthRepairBlocker.read(buf),
            canApply = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The total depends on the list lengths as well as the token, since each list converter sizes
     * its own elements.
     */
    override fun allocationSize(value: MdbxHealthRepairPlan) = (
            FfiConverterString.allocationSize(value.token) +
            FfiConverterSequenceTypeMdbxHealthRepairItem.allocationSize(value.automaticItems) +
            FfiConverterSequenceTypeMdbxHealthRepairItem.allocationSize(value.conflictItems) +
            FfiConverterSequenceTypeMdbxHealthRepairBlocker.allocationSize(value.blockers) +
            FfiConverterBoolean.allocationSize(value.canApply)
    )

    override fun write(value: MdbxHealthRepairPlan, buf: ByteBuffer) {
            FfiConverterString.write(value.token, buf)
            FfiConverterSequenceTypeMdbxHealthRepairItem.write(value.automaticItems, buf)
            // conflictItems must follow automaticItems here, just as in read, or the two lists
            // would swap places when read back.
            FfiConverterSequenceTypeMdbxHealthRepairItem.write(value.conflictItems, buf)
            FfiConverterSequenceTypeMdbxHealthRepairBlocker.write(value.blockers, buf)
            FfiConverterBoolean.write(value.canApply, buf)
    }
}
