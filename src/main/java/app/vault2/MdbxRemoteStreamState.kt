package app.vault2

import kotlinx.serialization.Serializable

/**
 * How far the segments of one remote device's stream have been applied here: the last applied
 * checkpoint and, while a transfer is half read, where it resumes.
 */
@Serializable
data class MdbxRemoteStreamState(
    val sourceDeviceId: String,
    val appliedCheckpoint: MdbxSyncCheckpointState? = null,
    val resume: MdbxSyncResumeState? = null,
)
