package uniffi.mdbx_ffi

/**
 * Security capabilities supplied by the platform layer.
 */
data class MdbxDeviceContext (
    var `assurance`: MdbxDeviceAssurance, 
    var `secureClipboardAvailable`: kotlin.Boolean, 
    var `screenCaptureProtectionAvailable`: kotlin.Boolean, 
    var `secureTempFilesAvailable`: kotlin.Boolean
) {
    /**
     * The empty companion object lets extension functions be declared on the class itself.
     */
    companion object
}
