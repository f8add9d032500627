/*
 * Bundles a mode, the configured unlock methods, boolean unlock and policy flags, and warning
 * strings into one mutable data class, which compares by value across all eight fields.
 */
package uniffi.mdbx_ffi

data class MdbxTigaUnlockAssessment (
    var `mode`: MdbxTigaMode,
    var `configuredMethods`: List<MdbxUnlockMethodType>,
    var `hasPortableUnlock`: kotlin.Boolean,
    var `hasSecurityKeyUnlock`: kotlin.Boolean,
    var `hasCombinedPasswordSecurityKey`: kotlin.Boolean,
    var `hasRequiredCombinedStrength`: kotlin.Boolean,
    var `satisfiesPolicy`: kotlin.Boolean,
    var `warnings`: List<kotlin.String>
) {
    companion object
}
