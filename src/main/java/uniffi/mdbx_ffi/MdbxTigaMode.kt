/*
 * Lists three modes, SKY, MULTI and POWER, which MdbxTigaUnlockAssessment stores in its mode
 * field.
 */
package uniffi.mdbx_ffi

enum class MdbxTigaMode {
    
    SKY,
    MULTI,
    POWER;

    companion object
}
