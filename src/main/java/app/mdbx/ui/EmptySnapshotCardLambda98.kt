package app.mdbx.ui

import base.Function3
import filledicons.emptySnapshotsIcon
import font.TextWeight
import icons.IconSet
import layout.Arrangement
import layout.ColumnScope
import layout.ColumnScopeInstance
import layout.RowScopeInstance
import layout.columnMeasurePolicy
import layout.padding
import layout.rowMeasurePolicy
import layout.size
import material.Icon
import material.MaterialThemeTokens
import material.Text
import model.Composer
import model.ComposerUpdater
import model.currentCompositeKeyHashCode
import model.invalidApplier
import node.ComposeNode
import ui.Alignment
import ui.Modifier
import ui.materialize
import unit.dp

/**
 * Empty-state body: a 16 dp padded row with a muted 24 dp icon beside a column holding a bold
 * title and a muted description.
 */
object EmptySnapshotCardLambda98 : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(ColumnScope: ColumnScope, composer: Composer, n: Int) {
        val modifier = Modifier
        val rowModifier = modifier.padding(16.dp)
        val arrangement = Arrangement
        val rowArrangement = arrangement.spacedBy(12.dp)
        val alignment = Alignment
        val rowPolicy = rowMeasurePolicy(rowArrangement, alignment.CenterVertically, composer, 54)
        val rowKeyHash = currentCompositeKeyHashCode(composer, 0).hashCode()
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(rowModifier)
        // Emits the row's layout node directly into the composition
        val node = ComposeNode
        val rowFactory = node.nodeFactory
        if (composer.applier == null) {
            invalidApplier()
        }
        // Opens the outer row node. It is matched by the second endNode at the very end.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }
        val rowUpdater = ComposerUpdater.of(composer)
        ComposerUpdater.set(rowUpdater, rowPolicy, node.measurePolicySetter)
        ComposerUpdater.set(rowUpdater, rowLocals, node.compositionLocalsSetter)
        ComposerUpdater.set(rowUpdater, rowKeyHash, node.keyHashSetter)
        ComposerUpdater.initialize(rowUpdater, node.nodeInitializer)
        ComposerUpdater.set(rowUpdater, rowMaterialized, node.modifierSetter)
        val rowScope = RowScopeInstance
        val icon = IconSet.Default.emptySnapshotsIcon
        val theme = MaterialThemeTokens
        val themeFlags = MaterialThemeTokens.stableFlags
        // mutedColor is read here and read again for the description, so the icon and the second
        // line share one tint.
        val iconTint = theme.colorScheme(composer, themeFlags).mutedColor
        Icon(icon, null, modifier.size(24.dp), iconTint, composer, 432, 0)
        // The row centres this column against the icon. Inside, the two texts align to Start and
        // sit 2 dp apart.
        val columnPolicy = columnMeasurePolicy(arrangement.spacedBy(2.dp), alignment.Start, composer, 6)
        val columnKeyHash = currentCompositeKeyHashCode(composer, 0).hashCode()
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(modifier)
        // Emits the nested column's layout node directly into the composition
        val columnFactory = node.nodeFactory
        if (composer.applier == null) {
            invalidApplier()
        }
        // The nested column opens while the row is still open, so it becomes the row's second
        // child after the icon.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(columnFactory)
        } else {
            composer.useNode()
        }
        val columnUpdater = ComposerUpdater.of(composer)
        ComposerUpdater.set(columnUpdater, columnPolicy, node.measurePolicySetter)
        ComposerUpdater.set(columnUpdater, columnLocals, node.compositionLocalsSetter)
        ComposerUpdater.set(columnUpdater, columnKeyHash, node.keyHashSetter)
        ComposerUpdater.initialize(columnUpdater, node.nodeInitializer)
        ComposerUpdater.set(columnUpdater, columnMaterialized, node.modifierSetter)
        val columnScope = ColumnScopeInstance
        val titleStyle = theme.typography(composer, themeFlags).titleStyle
        // The title adds the emphasized weight on top of titleStyle rather than relying on the
        // style alone.
        Text("还没有保存的快照", null, 0L, null, 0L, null, TextWeight.emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 1572870, 0, 131006)
        val bodyStyle = theme.typography(composer, themeFlags).bodyStyle
        // The description takes bodyStyle plus an explicit muted color, unlike the title, which
        // keeps the default color.
        Text("创建后可查看当时的结构、变更并恢复数据库", null, theme.colorScheme(composer, themeFlags).mutedColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 131066)
        // The first endNode closes the column and the second closes the row. Their order must
        // mirror the two startReusableNode calls, or the tree nesting breaks.
        composer.endNode()
        composer.endNode()
    }
}
