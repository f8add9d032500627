package app.mdbx.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.vault3.CommitDiff
import uniffi.mdbx_ffi.MdbxCommitHistoryItem

/*
 * How the commit pages show a commit: its kind (ChangeType) with its icon and colour, its counts
 * (MdbxCommitPresentation), and each object it changed (CommitDiff) as a card.
 */

/** The colours of one kind of change. */
internal typealias ChangeColors = ObjectChangeTone

internal val ObjectChangeTone.foreground: Color get() = contentColor

/** The action a commit is shown by: the kind of its changes. */
typealias CommitPrimaryAction = ChangeType

typealias CommitActionCounts = MdbxCommitActionCounts

/** One opened commit: its kind and the objects it changed. */
data class CommitDetail(val commitId: String, val changeType: ChangeType?, val changes: List<CommitDiff>)

/** The engine's own commits (snapshot upkeep) are system commits; reverts and restores restore. */
internal fun MdbxCommitHistoryItem.changeType(): ChangeType {
    val actions = changes.map { it.action }.toSet()
    return when {
        commitKind.startsWith("snapshot_") && commitKind != "snapshot_restore" -> ChangeType.SYSTEM
        commitKind == "revert" || commitKind == "snapshot_restore" -> ChangeType.RESTORED
        actions == setOf("create") -> ChangeType.CREATED
        actions == setOf("delete") -> ChangeType.DELETED
        else -> ChangeType.UPDATED
    }
}

internal fun MdbxCommitHistoryItem.presentation(): MdbxCommitPresentation {
    val type = changeType()
    val count = { action: String -> changes.count { it.action == action } }
    return MdbxCommitPresentation(
        title = "#$localSeq ${changeTypeLabel(type)}",
        supportingText = "${operationKind ?: commitKind} · $createdAt",
        primaryAction = type,
        actionCounts = MdbxCommitActionCounts(count("create"), count("update"), 0, 0, count("delete"), if (type == ChangeType.RESTORED) changes.size else 0),
        objectCount = changes.map { it.objectId }.distinct().size,
        isSystemCommit = type == ChangeType.SYSTEM,
        systemDescription = if (type == ChangeType.SYSTEM) "快照维护（$commitKind）" else null,
        canRevert = type != ChangeType.SYSTEM && changes.isNotEmpty(),
    )
}

private fun changeTypeLabel(type: ChangeType) = when (type) {
    ChangeType.CREATED -> "新建"
    ChangeType.UPDATED -> "修改"
    ChangeType.MOVED -> "移动"
    ChangeType.COPIED -> "复制"
    ChangeType.DELETED -> "删除"
    ChangeType.RESTORED -> "恢复"
    ChangeType.MERGED -> "合并"
    ChangeType.SYSTEM -> "系统"
}

internal fun changeTypeIcon(type: ChangeType): ImageVector? = when (type) {
    ChangeType.CREATED -> Icons.Default.Add
    ChangeType.UPDATED, ChangeType.MOVED, ChangeType.COPIED, ChangeType.MERGED -> Icons.Default.Edit
    ChangeType.DELETED -> Icons.Default.Delete
    ChangeType.RESTORED -> Icons.Default.Restore
    ChangeType.SYSTEM -> Icons.Default.Settings
}

@Composable
internal fun changeTypeColor(type: ChangeType?): Color = when (type) {
    ChangeType.CREATED, ChangeType.RESTORED -> MaterialTheme.colorScheme.primary
    ChangeType.DELETED -> MaterialTheme.colorScheme.error
    null, ChangeType.SYSTEM -> MaterialTheme.colorScheme.onSurfaceVariant
    else -> MaterialTheme.colorScheme.tertiary
}

private fun CommitDiff.changeType(): ChangeType = when {
    previousDeleted == null -> ChangeType.CREATED
    currentDeleted && previousDeleted == false -> ChangeType.DELETED
    !currentDeleted && previousDeleted == true -> ChangeType.RESTORED
    else -> ChangeType.UPDATED
}

internal fun changeIcon(change: CommitDiff): ImageVector = changeTypeIcon(change.changeType()) ?: Icons.Default.Edit

/** One object a commit changed: its title, the fields that changed and its content before and after. */
@Composable
internal fun CommitObjectChangeCard(change: CommitDiff) {
    val colors = ObjectChangeTone(MaterialTheme.colorScheme.surfaceVariant, changeTypeColor(change.changeType()))
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), colors = CardDefaults.cardColors(containerColor = colors.containerColor)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CommitObjectChangeIcon(change, colors)
            Column(Modifier.padding(vertical = 8.dp)) {
                Text(change.displayTitle ?: change.objectId, style = MaterialTheme.typography.titleSmall)
                Text("${change.objectType} · ${change.changedFields.joinToString().ifEmpty { change.changeType().name }}", style = MaterialTheme.typography.bodySmall)
                change.previousPayloadPreview?.takeIf { it != change.currentPayloadPreview }?.let { Text("之前：$it", style = MaterialTheme.typography.bodySmall) }
                change.currentPayloadPreview?.let { Text("之后：$it", style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}
