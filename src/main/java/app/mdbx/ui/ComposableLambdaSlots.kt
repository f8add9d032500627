package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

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
