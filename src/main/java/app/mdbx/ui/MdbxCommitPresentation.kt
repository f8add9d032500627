/*
 * Immutable set of display values for one commit, with counts, primary action and revert flag.
 */
package app.mdbx.ui

data class MdbxCommitPresentation(
    val title: String,
    val supportingText: String,
    val primaryAction: CommitPrimaryAction,
    val actionCounts: CommitActionCounts,
    val objectCount: Int,
    val isSystemCommit: Boolean,
    val systemDescription: String?,
    val canRevert: Boolean
)
