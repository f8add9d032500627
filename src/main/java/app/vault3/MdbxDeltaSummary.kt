/*
 * Describes one commit returned by the workspace commit reads.
 */
package app.vault3

/**
 * Only the first ten fields are required; the rest default to null, an empty change list, or
 * legacy false.
 */
data class MdbxDeltaSummary(
    val commitId: String,
    val deviceId: String,
    val localSeq: Long,
    val commitKind: String,
    val changeScope: String,
    val changedObjectIds: String,
    val changedObjectPreview: String,
    val changedFieldSummary: String,
    val parentCount: Int,
    val createdAt: String,
    val operationId: String? = null,
    val operationKind: String? = null,
    val branchName: String? = null,
    val message: String? = null,
    val changes: List<Any> = emptyList(),
    val legacy: Boolean = false,
)
