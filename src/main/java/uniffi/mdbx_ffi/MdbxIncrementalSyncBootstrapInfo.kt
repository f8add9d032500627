/*
 * Pairs backup information with an incremental sync checkpoint in one value.
 */
package uniffi.mdbx_ffi

data class MdbxIncrementalSyncBootstrapInfo (
    var `backup`: MdbxBackupInfo, 
    var `checkpoint`: MdbxIncrementalSyncCheckpoint
) {
    companion object
}
