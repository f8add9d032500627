/*
 * Holds one resolved policy as a plain value record of unsigned limits, boolean flags and values
 * of other policy types.
 */
package uniffi.mdbx_ffi

/**
 * Every property is a var with no default, so construction needs all of them and any can change
 * afterwards; equals, hashCode, toString and copy cover every property in declaration order. Only
 * exceptionId accepts null, the UInt fields cannot hold negative values, and warnings is stored as
 * passed, without copying.
 */
data class MdbxResolvedTigaPolicy (
    var `policyVersion`: kotlin.UInt, 
    var `profile`: MdbxTigaMode, 
    var `compliance`: MdbxPolicyCompliance, 
    var `exceptionId`: kotlin.String?, 
    var `warnings`: List<kotlin.String>, 
    var `portableUnlockAllowed`: kotlin.Boolean, 
    var `minimumAuthFactors`: kotlin.UInt, 
    var `securityKeyRequired`: kotlin.Boolean, 
    var `securityKeyRecommended`: kotlin.Boolean, 
    var `idleTimeoutSecs`: kotlin.UInt, 
    var `maxLifetimeSecs`: kotlin.UInt, 
    var `lockOnBackground`: kotlin.Boolean, 
    var `freshAuthWindowSecs`: kotlin.UInt, 
    var `revealRequiresFreshAuth`: kotlin.Boolean, 
    var `clipboardAllowed`: kotlin.Boolean, 
    var `clipboardTtlSecs`: kotlin.UInt, 
    var `copyRequiresFreshAuth`: kotlin.Boolean, 
    var `secureClipboardRequired`: kotlin.Boolean, 
    var `screenCaptureProtectionRequired`: kotlin.Boolean, 
    var `exportAllowed`: kotlin.Boolean, 
    var `printAllowed`: kotlin.Boolean, 
    var `egressRequiresFreshAuth`: kotlin.Boolean, 
    var `egressMinimumAuthFactors`: kotlin.UInt, 
    var `persistentPlaintextCacheAllowed`: kotlin.Boolean, 
    var `attachmentTempFilesAllowed`: kotlin.Boolean, 
    var `lockedCiphertextSyncAllowed`: kotlin.Boolean, 
    var `minimumRecoveryMethods`: kotlin.UInt, 
    var `portableRecoveryRequired`: kotlin.Boolean, 
    var `administrationRequiresFreshAuth`: kotlin.Boolean, 
    var `administrationMinimumAuthFactors`: kotlin.UInt, 
    var `auditDeletionAllowed`: kotlin.Boolean, 
    var `minimumDeviceAssurance`: MdbxDeviceAssurance, 
    var `auditLevel`: MdbxAuditLevel
) {
    // The empty companion object gives the type a receiver for extension functions declared on
    // MdbxResolvedTigaPolicy.Companion.
    companion object
}
