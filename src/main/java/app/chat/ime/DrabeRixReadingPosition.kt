/*
 * Keeps track of where the user is reading in a chat lazy list, saves that spot, and scrolls to a
 * requested, saved or newest message. rememberDrabeRixReadingPosition restores the position once
 * per conversation key, then scrolls to any explicit target. Only after that restore does it start
 * saving the first visible message, both after scrolling settles and on dispose. It returns the
 * restored flag, the unread count and the last visible id, which DrabeRixAutoScrollToLatestEffect
 * uses to decide whether to follow new messages. Every message index is shifted by listHeaderCount
 * to skip the header rows.
 */
package app.chat.ime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.LocalContext
import app.steam.chat2.ReadingPositionStore
import app.draberix2.ReadingPosition
import app.draberix2.findAnchorIndex
import app.draberix2.unreadCountBelow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun rememberDrabeRixReadingPosition(
    conversationKey: String,
    messageIds: List<String>,
    targetMessageId: String?,
    listHeaderCount: Int,
    listState: androidx.compose.foundation.lazy.LazyListState,
): State<ReadingPositionState> {
    val context = LocalContext.current
    val store = remember(context) { ReadingPositionStore(context) }
    // Both flags reset when conversationKey changes, so every conversation runs its own restore
    // and target scroll.
    var isRestored by remember(conversationKey) { mutableStateOf(false) }
    var scrolledTarget by remember(conversationKey) { mutableStateOf<String?>(null) }
    val messageIdSet = remember(messageIds) { messageIds.toSet() }
    // Picks the lowest visible row whose key is a message id, so header rows are ignored; it
    // recomputes only when the layout or the id set changes.
    val lastVisibleMessageId by remember(listState, messageIdSet) {
        derivedStateOf {
            listState.findLastKeyIn(messageIdSet)
        }
    }
    // The long-running effects below read the newest ids through this holder, so new messages do
    // not restart them.
    val currentMessageIds = rememberUpdatedState(messageIds)
    val unreadIndex by remember(messageIds, lastVisibleMessageId) {
        derivedStateOf {
            messageIds.unreadCountBelow(lastVisibleMessageId)
        }
    }

    LaunchedEffect(conversationKey, messageIds, targetMessageId, listHeaderCount) {
        // An empty list defers the restore; since messageIds is a key, the effect runs again once
        // messages arrive.
        if (isRestored || messageIds.isEmpty()) return@LaunchedEffect
        val saved = store.loadPosition(conversationKey)
        val targetIndex = messageIds.findAnchorIndex(targetMessageId, saved?.messageId)
        // With no usable anchor the list stays where it is, but restore still counts as done so
        // saving and target handling can start.
        if (targetIndex < 0) {
            isRestored = true
            return@LaunchedEffect
        }
        // The saved pixel offset is reused only for the saved message itself. For example, saved
        // {m5, 40} with the anchor on m5 and one header scrolls to index idx+1 at offset 40; a
        // target always lands at offset 0.
        val shouldRestoreOffset = targetMessageId == null && saved?.messageId == messageIds[targetIndex]
        listState.scrollToItem(
            listHeaderCount + targetIndex,
            if (shouldRestoreOffset && saved != null) saved.scrollOffset else 0,
        )
        if (messageIds[targetIndex] == targetMessageId) {
            scrolledTarget = targetMessageId
        }
        isRestored = true
    }

    LaunchedEffect(conversationKey, targetMessageId, messageIds, listHeaderCount, isRestored, scrolledTarget) {
        val target = targetMessageId ?: return@LaunchedEffect
        // Waits for the restore scroll, then handles a target that arrives or changes later;
        // scrolledTarget stops it from scrolling to the same target twice.
        if (!isRestored || scrolledTarget == target) return@LaunchedEffect
        val targetIndex = messageIds.indexOf(target)
        if (targetIndex >= 0) {
            listState.scrollToItem(listHeaderCount + targetIndex)
            scrolledTarget = target
        }
    }

    LaunchedEffect(conversationKey, isRestored, listState) {
        if (!isRestored) return@LaunchedEffect
        // collectLatest cancels the pending delay when a new position is emitted, so only a
        // position held for 250 ms is saved.
        snapshotFlow {
            listState.findKeyInSet(currentMessageIds.value.toSet())
        }.distinctUntilChanged().collectLatest { position ->
            position?.let { current ->
                // Wait for scrolling to settle before persisting the position.
                delay(250)
                store.savePosition(conversationKey, current)
            }
        }
    }

    DisposableEffect(conversationKey, listState) {
        // Saves on leaving composition or on a key change, which catches scrolling in the last 250
        // ms that the debounced saver dropped.
        onDispose {
            listState.findKeyInSet(currentMessageIds.value.toSet())?.let { position ->
                store.savePosition(conversationKey, position)
            }
        }
    }

    // A new State object is built whenever any of the three values changes.
    return remember(isRestored, unreadIndex, lastVisibleMessageId) {
        mutableStateOf(
            ReadingPositionState(
                isRestored = isRestored,
                unreadCount = unreadIndex,
                lastVisibleMessageId = lastVisibleMessageId,
            )
        )
    }
}

@Composable
fun DrabeRixAutoScrollToLatestEffect(
    conversationKey: String,
    latestMessageId: String?,
    shouldFollowLatest: Boolean,
    messageCount: Int,
    listHeaderCount: Int,
    unreadCount: Int,
    isRestored: Boolean,
    listState: androidx.compose.foundation.lazy.LazyListState,
) {
    DrabeRixScrollSyncEffect(conversationKey, messageCount, listHeaderCount, unreadCount, isRestored, listState)
    // The first latest id seen is only recorded, not scrolled to, so the restored position is
    // kept.
    val lastObservedMessageId = remember(conversationKey) { mutableStateOf<String?>(null) }
    LaunchedEffect(conversationKey, latestMessageId, isRestored) {
        val latest = latestMessageId ?: return@LaunchedEffect
        if (!isRestored) return@LaunchedEffect
        val previous = lastObservedMessageId.value
        lastObservedMessageId.value = latest
        if (previous == null || previous == latest) return@LaunchedEffect
        // shouldFollowLatest and unreadCount are not keys, so a change to them alone does not
        // relaunch this check.
        if (!shouldFollowLatest && unreadCount > 2) return@LaunchedEffect
        // Waiting one frame lets the list lay out the new item before scrollToLatest reads
        // totalItemsCount.
        withFrameNanos { }
        listState.scrollToLatest(messageCount, listHeaderCount)
    }
}

// Jumps to the last message; out-of-range indices during layout changes are ignored.
suspend fun androidx.compose.foundation.lazy.LazyListState.jumpToLatest(messageCount: Int, listHeaderCount: Int) {
    if (messageCount <= 0) return
    val finalIndex = layoutInfo.totalItemsCount - 1
    if (finalIndex < 0) return
    // With 10 messages and 1 header the index is 10; if the layout still reports 9 items, it is
    // clamped to 8.
    val targetIndex = (messageCount - 1 + listHeaderCount).coerceAtMost(finalIndex)
    try {
        scrollToItem(targetIndex)
    } catch (e: IndexOutOfBoundsException) {
    } catch (e: IllegalArgumentException) {
    }
}

// Animates to the last message; out-of-range indices during layout changes are ignored.
suspend fun androidx.compose.foundation.lazy.LazyListState.scrollToLatest(messageCount: Int, listHeaderCount: Int) {
    if (messageCount <= 0) return
    val finalIndex = layoutInfo.totalItemsCount - 1
    if (finalIndex < 0) return
    val targetIndex = (messageCount - 1 + listHeaderCount).coerceAtMost(finalIndex)
    try {
        animateScrollToItem(targetIndex)
    } catch (e: IndexOutOfBoundsException) {
    } catch (e: IllegalArgumentException) {
    }
}

private fun androidx.compose.foundation.lazy.LazyListState.findKeyInSet(keys: Set<String>): ReadingPosition? {
    // The offset is negative when the item's top is scrolled above the viewport. Negating it gives
    // the hidden pixels, and it is clamped to 0 when the item starts lower.
    val visible = layoutInfo.visibleItemsInfo.firstOrNull { keys.contains(it.key.toString()) } ?: return null
    return ReadingPosition(
        messageId = visible.key.toString(),
        scrollOffset = (-visible.offset).coerceAtLeast(0),
    )
}

private fun androidx.compose.foundation.lazy.LazyListState.findLastKeyIn(keys: Set<String>): String? {
    return layoutInfo.visibleItemsInfo.lastOrNull { keys.contains(it.key.toString()) }?.key?.toString()
}
