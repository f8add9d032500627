package app.chat.ime

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.LocalDensity
import app.draberix2.ImeAnchorState
import app.draberix2.computeImeAnchor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Keeps the chat list anchored to its bottom while the soft keyboard opens or closes.
 *
 * Each change of the IME inset or the list layout is fed into [computeImeAnchor]; when it
 * asks for it, the list is scrolled to its bottom anchor after the next frame and once more
 * after the frame after that.
 */
@Composable
fun DrabeRixImeBottomAnchorEffect(
    conversationKey: String,
    imeBottomPx: Int,
    messageCount: Int,
    footerSize: Int,
    pendingReceipts: Boolean,
    listState: LazyListState,
) {
    val density = LocalDensity.current
    val imeInsets = WindowInsets.ime
    val imeVisible = imeInsets.getBottom(density) > 0
    // Read through updated state so the collector below always sees the latest values without
    // restarting the effect, which is not keyed on them.
    val currentImeBottomPx by rememberUpdatedState(imeBottomPx)
    val currentMessageCount by rememberUpdatedState(messageCount)
    val currentFooterSize by rememberUpdatedState(footerSize)
    // A new conversation starts from fresh anchor state, seeded from the keyboard and footer as
    // they stand at first composition.
    var anchorState by remember(conversationKey) {
        mutableStateOf(
            ImeAnchorState(
                imeVisible,
                footerSize == 0,
                imeVisible && pendingReceipts && footerSize == 0,
                pendingReceipts,
            )
        )
    }

    LaunchedEffect(
        conversationKey,
        pendingReceipts,
        listState,
        imeInsets,
        density,
    ) {
        // Emits only when the inset, item count or viewport end actually change; collectLatest
        // cancels any pending two-frame scroll once newer input arrives.
        snapshotFlow {
            ImeAnchorInput(
                imeInsets.getBottom(density),
                listState.layoutInfo.totalItemsCount,
                listState.layoutInfo.viewportEndOffset,
            )
        }.distinctUntilChanged().collectLatest { input ->
            val result = computeImeAnchor(
                anchorState,
                input.imeBottomPx > 0,
                currentFooterSize == 0,
                pendingReceipts,
                currentImeBottomPx > 0,
            )
            // Stored before any frame wait, so a cancelled scroll still keeps the new state.
            anchorState = result.state

            if (!result.shouldScrollToLatest) {
                return@collectLatest
            }

            // Waits a frame so the scroll sees layout that reflects the new inset.
            withFrameNanos { }
            scrollToBottomAnchor(listState, currentImeBottomPx, currentMessageCount)
            // Repeat after the following frame in case the layout moved again.
            withFrameNanos { }
            scrollToBottomAnchor(listState, currentImeBottomPx, currentMessageCount)
        }
    }
}
