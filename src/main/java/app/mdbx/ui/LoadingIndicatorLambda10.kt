package app.mdbx.ui

import base.Function2
import layout.Arrangement
import layout.RowScopeInstance
import layout.fillMaxWidth
import layout.rowMeasurePolicy
import layout.size
import material.CircularProgressIndicator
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
 * Full-width row holding a 24 dp spinner and a status message, 12 dp apart and centred vertically.
 */
object LoadingIndicatorLambda10 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        val modifier = Modifier
        val rowModifier = modifier.fillMaxWidth()
        val verticalAlignment = Alignment.CenterVertically
        val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp), verticalAlignment, composer, 54)
        val keyHash = currentCompositeKeyHashCode(composer, 0).hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(rowModifier)
        // Emits the row's layout node directly into the composition
        val node = ComposeNode
        val factory = node.nodeFactory
        // Emitting a node needs an applier, so invalidApplier is called when there is none.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first insertion a fresh node is created from the factory. On later passes the
        // existing node is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = ComposerUpdater.of(composer)
        ComposerUpdater.set(updater, measurePolicy, node.measurePolicySetter)
        ComposerUpdater.set(updater, localMap, node.compositionLocalsSetter)
        ComposerUpdater.set(updater, keyHash, node.keyHashSetter)
        // The initializer runs after the measure policy, locals and key hash are set, and before
        // the modifier is applied.
        ComposerUpdater.initialize(updater, node.nodeInitializer)
        ComposerUpdater.set(updater, materialized, node.modifierSetter)
        val rowScope = RowScopeInstance
        // The spinner and the text are emitted between start and endNode so that they become
        // children of this row.
        CircularProgressIndicator(modifier.size(24.dp), 0L, 2.dp, 0L, 0, 0.0f, composer, 390, 58)
        Text("正在读取源数据库并检查条目与附件", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
        // Closes the node opened by startReusableNode, and every emitted child must come before
        // it.
        composer.endNode()
    }
}
