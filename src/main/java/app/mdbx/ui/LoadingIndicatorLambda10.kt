/*
 * Draws a full-width row with a small progress spinner followed by a fixed Chinese status line. It
 * is a parameterless composable function object, not a call to Row. It gathers the measure policy,
 * key hash, composition locals and materialized modifier first. It then creates or reuses the
 * row's layout node and writes those values through the Updater. Finally it composes the two
 * children inside the node and closes it with endNode.
 */
package app.mdbx.ui

import kotlin.jvm.functions.Function2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.node.ComposeUiNode as ComposeNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp

object LoadingIndicatorLambda10 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        val modifier = Modifier
        val rowModifier = modifier.fillMaxWidth()
        val verticalAlignment = Alignment.CenterVertically
        // 12 dp separates the spinner from the text, and both are centered vertically in the row.
        val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp), verticalAlignment, composer, 54)
        val keyHash = currentCompositeKeyHashCode(composer, 0).hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(rowModifier)
        // Emits the row's layout node directly into the composition
        val node = ComposeNode
        val factory = node.Constructor
        // invalidApplier throws when no applier is attached, because a layout node cannot be
        // emitted without one.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A fresh node is built only while inserting; on recomposition the existing node at this
        // position is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeNode>(composer)
        updater.set(measurePolicy, node.SetMeasurePolicy)
        updater.set(localMap, node.SetResolvedCompositionLocals)
        updater.set(keyHash, node.SetCompositeKeyHash)
        updater.reconcile(node.ApplyOnDeactivatedNodeAssertion)
        updater.set(materialized, node.SetModifier)
        val rowScope = RowScopeInstance
        // The spinner is shrunk to 24 dp with a 2 dp stroke, so it sits in line with one line of
        // text.
        CircularProgressIndicator(modifier.size(24.dp), 0L, 2.dp, 0L, 0, 0.0f, composer, 390, 58)
        Text("正在读取源数据库并检查条目与附件", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
        // Pairs with startReusableNode above and closes the row after both children have been
        // composed.
        composer.endNode()
    }
}
