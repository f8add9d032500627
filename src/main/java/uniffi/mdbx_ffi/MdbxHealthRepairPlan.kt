/*
 * Groups repair items into automatic and conflict lists, alongside blockers, a token string and a
 * canApply flag.
 */
package uniffi.mdbx_ffi

data class MdbxHealthRepairPlan (
    var `token`: kotlin.String, 
    var `automaticItems`: List<MdbxHealthRepairItem>, 
    var `conflictItems`: List<MdbxHealthRepairItem>, 
    var `blockers`: List<MdbxHealthRepairBlocker>, 
    var `canApply`: kotlin.Boolean
) {
    companion object
}
