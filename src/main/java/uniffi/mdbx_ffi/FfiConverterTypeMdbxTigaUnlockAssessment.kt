/*
 * Converts a Tiga unlock assessment to and from a byte buffer as eight fields in fixed order: the
 * mode enum, the list of configured unlock method types, five Boolean flags, and a list of warning
 * strings. Each field goes through its own converter. allocationSize adds up their sizes so that a
 * buffer can be sized before write fills it.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxTigaUnlockAssessment : FfiConverterRustBuffer<MdbxTigaUnlockAssessment> {
    override fun allocationSize(value: MdbxTigaUnlockAssessment) = FfiConverterTypeMdbxTigaMode.allocationSize(value.`mode`) + FfiConverterSequenceTypeMdbxUnlockMethodType.allocationSize(value.`configuredMethods`) + FfiConverterBoolean.allocationSize(value.`hasPortableUnlock`) + FfiConverterBoolean.allocationSize(value.`hasSecurityKeyUnlock`) + FfiConverterBoolean.allocationSize(value.`hasCombinedPasswordSecurityKey`) + FfiConverterBoolean.allocationSize(value.`hasRequiredCombinedStrength`) + FfiConverterBoolean.allocationSize(value.`satisfiesPolicy`) + FfiConverterSequenceString.allocationSize(value.`warnings`)

    override fun read(buf: ByteBuffer) =
        MdbxTigaUnlockAssessment(
            FfiConverterTypeMdbxTigaMode.read(buf),
            FfiConverterSequenceTypeMdbxUnlockMethodType.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceString.read(buf),
        )

    /**
     * The five Booleans are told apart only by position, so this write order must match the
     * argument order in read exactly; a swap would still compile but would flip flags such as
     * satisfiesPolicy.
     */
    override fun write(value: MdbxTigaUnlockAssessment, buf: ByteBuffer) {
        FfiConverterTypeMdbxTigaMode.write(value.`mode`, buf)
        FfiConverterSequenceTypeMdbxUnlockMethodType.write(value.`configuredMethods`, buf)
        FfiConverterBoolean.write(value.`hasPortableUnlock`, buf)
        FfiConverterBoolean.write(value.`hasSecurityKeyUnlock`, buf)
        FfiConverterBoolean.write(value.`hasCombinedPasswordSecurityKey`, buf)
        FfiConverterBoolean.write(value.`hasRequiredCombinedStrength`, buf)
        FfiConverterBoolean.write(value.`satisfiesPolicy`, buf)
        FfiConverterSequenceString.write(value.`warnings`, buf)
    }
}
