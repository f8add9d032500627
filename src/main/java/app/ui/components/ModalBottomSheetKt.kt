/*
 * Wraps Material 3's ModalBottomSheet with house defaults. The sheet opens fully expanded, uses a
 * surfaceContainerLow background and zero elevation, and rounds only its top corners by 32 dp. The
 * drag handle comes from a stored composable, and showDragHandle set to false drops it entirely.
 * Inside the sheet, overscroll effects are switched off, and the caller's content runs with the
 * sheet's ColumnScope as receiver.
 */
package app.ui.components

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sheet with 32-unit rounded top corners and square bottom ones. Left out, sheetState opens fully
 * expanded, containerColor is surfaceContainerLow, tonalElevation is zero and the drag handle shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showModalBottomSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
    tonalElevation: Dp = 0.dp,
    showDragHandle: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
        val cornerRadius = 32.0f
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = cornerRadius.dp, topEnd = cornerRadius.dp),
            containerColor = containerColor,
            tonalElevation = tonalElevation,
            dragHandle = if (showDragHandle) BottomSheetComposableSingletons.dragHandle() else null,
        ) {
            // Providing null for LocalOverscrollFactory leaves scrollable children in the sheet
            // without an overscroll effect.
            CompositionLocalProvider(LocalOverscrollFactory provides null) {
                // The wrapper exists so the content lambda can be invoked with this sheet's
                // ColumnScope as its receiver.
                ModalSheetContentWrapper(content, this).render()
            }
        }
}

/** The same sheet under the name most callers use. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MonicaModalBottomSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
    tonalElevation: Dp = 0.dp,
    showDragHandle: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) = showModalBottomSheet(onDismissRequest, sheetState, containerColor, tonalElevation, showDragHandle, content)

/** The drag handle: a 40 dp bar in onSurfaceVariant at 38% alpha. Java's holder calls it by this name. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("dragHandle")
fun BottomSheetDragHandle() {
    BottomSheetDefaults.DragHandle(width = 40.dp, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f))
}

internal object BottomSheetComposableSingletons {
    /**
     * Returns whatever ComposableSingletons2.lambda1 holds, typed as a no-argument composable for
     * the dragHandle slot.
     */
    @Suppress("UNCHECKED_CAST")
    fun dragHandle() = ComposableSingletons2.lambda1 as @Composable () -> Unit
}

internal class ModalSheetContentWrapper(
    private val content: @Composable ColumnScope.() -> Unit,
    private val sheetScope: ColumnScope,
) {
    @Composable
    fun render() {
            // Invokes content with the stored scope as receiver, once per composition of render.
            content(sheetScope)
    }
}
