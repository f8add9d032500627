package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The holder's composableLambdaInstance: the Compose compiler has already made each `@Composable` block
 * handed in a ComposableLambda, so that one is kept. Wrapping it again breaks blocks with a receiver:
 * the outer instance checks that the inner one is a three-argument function, and a ComposableLambda
 * counts as a two-argument one (ClassCastException in a button's RowScope content).
 */
internal fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    block as? ComposableLambda ?: androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)

/** A content slot that draws a held ComposableLambda, for Kotlin slots typed as composable functions. */
internal val ComposableLambda.slot: @Composable () -> Unit
    get() = { invoke(currentComposer, 0) }

/** The same for button slots, whose content has a RowScope receiver. */
internal val ComposableLambda.rowSlot: @Composable RowScope.() -> Unit
    get() = { invoke(this, currentComposer, 0) }

/** The backup row's icon badge, and the delete entry of a backup's menu. */
internal val WebDavBackupComposables.backupIcon: @Composable () -> Unit get() = lambda22.slot
internal val WebDavBackupComposables.deleteItemText: @Composable () -> Unit get() = lambda20.slot
internal val WebDavBackupComposables.deleteItemIcon: @Composable () -> Unit get() = lambda21.slot
