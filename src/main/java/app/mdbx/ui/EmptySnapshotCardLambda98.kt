/*
 * Draws an empty-snapshots notice inside a caller's column. The notice is a padded row holding a
 * tinted history icon and a column with a semibold title and a dimmer body line. Instead of
 * calling Row and Column, it emits both layout nodes itself through the Composer. Each node is
 * started, then either created or reused, then configured through an Updater, then filled with its
 * children and closed with endNode. The column's node is opened inside the row's and closed first,
 * so the two endNode calls at the end must stay in that order and match the two startReusableNode
 * calls.
 */
package app.mdbx.ui

import kotlin.jvm.functions.Function3
import androidx.compose.material.icons.filled.History as emptySnapshotsIcon
import androidx.compose.ui.text.font.FontWeight as TextWeight
import androidx.compose.material.icons.Icons as IconSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme as MaterialThemeTokens
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater as ComposerUpdater
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.node.ComposeUiNode as ComposeNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp

object EmptySnapshotCardLambda98 : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(ColumnScope: ColumnScope, composer: Composer, n: Int) {
        val modifier = Modifier
        // Only the row gets the 16 dp padding; the inner column is materialized from the bare
        // Modifier.
        val rowModifier = modifier.padding(16.dp)
        val arrangement = Arrangement
        // 12 dp separates the icon from the text column, and both are centered vertically.
        val rowArrangement = arrangement.spacedBy(12.dp)
        val alignment = Alignment
        val rowPolicy = rowMeasurePolicy(rowArrangement, alignment.CenterVertically, composer, 54)
        // The key hash, composition locals and materialized modifier are read before the node is
        // started; the Updater below writes them into the node.
        val rowKeyHash = currentCompositeKeyHashCode(composer, 0).hashCode()
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(rowModifier)
        // Emits the row's layout node directly into the composition
        val node = ComposeNode
        val rowFactory = node.Constructor
        // invalidApplier throws when no applier is attached, because layout nodes can only be
        // emitted into a UI composition.
        if (composer.applier == null) {
            invalidApplier()
        }
        // On first composition (inserting) a new node is built from the constructor; on
        // recomposition the node already in this slot is reused.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }
        // Each set call writes its value into the node when the node is new or the value has
        // changed, so recomposing with unchanged values leaves the node alone.
        val rowUpdater = ComposerUpdater<ComposeNode>(composer)
        rowUpdater.set(rowPolicy, node.SetMeasurePolicy)
        rowUpdater.set(rowLocals, node.SetResolvedCompositionLocals)
        rowUpdater.set(rowKeyHash, node.SetCompositeKeyHash)
        rowUpdater.reconcile(node.ApplyOnDeactivatedNodeAssertion)
        rowUpdater.set(rowMaterialized, node.SetModifier)
        val rowScope = RowScopeInstance
        val icon = IconSet.Default.emptySnapshotsIcon
        val theme = MaterialThemeTokens
        // The icon is tinted onSurfaceVariant and fixed at 24 dp, which matches the body text
        // colour below.
        val iconTint = theme.colorScheme.onSurfaceVariant
        Icon(icon, null, modifier.size(24.dp), iconTint, composer, 432, 0)
        // Title and body sit 2 dp apart and are start-aligned; this node follows the same start,
        // create-or-reuse, update sequence as the row.
        val columnPolicy = columnMeasurePolicy(arrangement.spacedBy(2.dp), alignment.Start, composer, 6)
        val columnKeyHash = currentCompositeKeyHashCode(composer, 0).hashCode()
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(modifier)
        // Emits the nested column's layout node directly into the composition
        val columnFactory = node.Constructor
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(columnFactory)
        } else {
            composer.useNode()
        }
        val columnUpdater = ComposerUpdater<ComposeNode>(composer)
        columnUpdater.set(columnPolicy, node.SetMeasurePolicy)
        columnUpdater.set(columnLocals, node.SetResolvedCompositionLocals)
        columnUpdater.set(columnKeyHash, node.SetCompositeKeyHash)
        columnUpdater.reconcile(node.ApplyOnDeactivatedNodeAssertion)
        columnUpdater.set(columnMaterialized, node.SetModifier)
        val columnScope = ColumnScopeInstance
        val titleStyle = theme.typography.titleMedium
        // The title uses titleMedium, with SemiBold passed separately so it overrides the style's
        // own weight.
        Text("还没有保存的快照", null, 0L, null, 0L, null, TextWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 1572870, 0, 131006)
        val bodyStyle = theme.typography.bodyMedium
        // The body uses bodyMedium in the onSurfaceVariant colour, so it reads as secondary to the
        // title.
        Text("创建后可查看当时的结构、变更并恢复数据库", null, theme.colorScheme.onSurfaceVariant, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 131066)
        // Closes the column node first, then the row node; dropping or reordering either call
        // unbalances the composer's node stack.
        composer.endNode()
        composer.endNode()
    }
}
