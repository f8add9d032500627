/*
 * Pairs a repair identifier with the choice made for it; both fields are mutable.
 */
package uniffi.mdbx_ffi

data class MdbxHealthRepairDecision (
    var `repairId`: kotlin.String, 
    var `choice`: MdbxHealthRepairChoice
) {
    companion object
}
