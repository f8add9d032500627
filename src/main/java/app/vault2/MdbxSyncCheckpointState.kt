/*
 * Holds two inventory strings that can be serialized with kotlinx.serialization.
 */
package app.vault2

import kotlinx.serialization.Serializable

@Serializable
data class MdbxSyncCheckpointState(
    val commitInventory: String,
    val deltaInventory: String
)
