/*
 * Three compliance states: compliant, exception, or remediation required.
 */
package uniffi.mdbx_ffi

enum class MdbxPolicyCompliance {
    
    COMPLIANT,
    EXCEPTION,
    REMEDIATION_REQUIRED;
    companion object
}
