/*
 * Builds the Compose pieces for a list of Steam accounts: transfer-mode chips and a button label
 * that share one caller-owned MutableState<TransferMode>, and a card for each account that shows
 * its Steam Guard code. Each callback is wrapped in a small callable class that holds the values
 * it needs. The card remembers these actions, keyed on those values, so they are rebuilt only when
 * an input changes. The card moves vertically by an offset state that is read inside a graphics
 * layer. Codes are copied through copyCode, which sets the clipboard text and then schedules the
 * clipboard to be cleared.
 */
package steam.token.ui

import androidx.compose.ui.Modifier as m_2
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Text
import android.content.Context
import androidx.compose.ui.platform.ClipboardManager
import app.account.Account
import app.account.TransferMode
import app.data.VaultDao
import app.preview.SteamMiniProfileBackgroundLayer
import app.ui.components.ChoiceChip
import app.ui.components.TotpCodeCard
import app.vault2.DecryptedEntry
import app.vault2.SecureItem
import androidx.compose.runtime.State as F2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.MutableState as a1_2
import androidx.compose.runtime.Composer as r_2
import androidx.compose.runtime.isTraceInProgress
import steam.guard.SteamCodeGenerator
import steam.ui.AccountAvatar
import app.R.string as AppStrings
import timer.ItemTimer
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize

/**
 * Callback for the move chip; writing the shared state recomposes both chips and the button label.
 */
private fun selectMove(state: a1_2<TransferMode>) = setTransferMode(state, TransferMode.MOVE)

private fun selectCopy(state: a1_2<TransferMode>) = setTransferMode(state, TransferMode.COPY)

/**
 * Each chip compares the same state with its own mode, so a chip is shown as selected only when
 * the state holds exactly that mode.
 */
internal class TransferModeChips(
    private val modeState: a1_2<TransferMode>
) {
    @Composable
    fun drawModeChips(flowRowScope: FlowRowScope) {
        run {
            // Reading state.value during composition subscribes this composable, so tapping a chip
            // redraws both chips.
            val moveSelected = getTransferMode(modeState) == TransferMode.MOVE
            val moveState = modeState
            // remember with no keys builds this lambda once per composition slot and captures the
            // state object seen at that point.
            val selectMoveAction = remember { { selectMove(moveState) } }
            val moveLabel = stringResource(AppStrings.transferMove)
            ChoiceChip(
                moveSelected, selectMoveAction, moveLabel, icon = Icons.Default.Folder
            )
            val copySelected = getTransferMode(modeState) == TransferMode.COPY
            val copyState = modeState
            val selectCopyAction = remember { { selectCopy(copyState) } }
            ChoiceChip(
                copySelected, selectCopyAction, stringResource(AppStrings.transferCopy),
                icon = Icons.Default.ContentCopy
            )
        }
    }
}

/**
 * COPY shows the copy string, and any other mode value falls through to the move string.
 */
internal class TransferButtonLabel(
    private val modeState: a1_2<TransferMode>
) {
    @Composable
    fun drawButtonLabel(buttonScope: RowScope) {
        run {
            Text(
                stringResource(
                    if (getTransferMode(modeState) == TransferMode.COPY) AppStrings.transferCopy else AppStrings.transferMove
                )
            )
        }
    }
}

/**
 * Groups the callable helpers used to draw one reorderable account row, plus accessors for its
 * expanded and offset states.
 */
internal class SteamReorderableItem {
    internal class ResetTimerAction(
        private val timer: ItemTimer
    ) : () -> Unit {
        override fun invoke() = timer.reset()
    }

    /**
     * The Offset argument is not read; each call only advances the timer.
     */
    internal class TimeTickHandler(
        private val timer: ItemTimer
    ) : (Offset) -> Unit {
        override fun invoke(offset: Offset) = timer.tick()
    }

    /**
     * All inputs are fixed when the object is built, so a changed account, selection set or mode
     * needs a new instance to show up.
     */
    internal class CodeCardContent(
        private val offsetState: F2_2<Dp>,
        private val itemModifier: m_2,
        private val selectedIds: Set<Any?>,
        private val account: Account,
        private val showProfileBackground: Boolean,
        private val item: SecureItem,
        private val clipboard: ClipboardManager,
        private val context: Context,
        private val onToggleSelection: (Account) -> Unit,
        private val selectionMode: Boolean,
        private val onClick: (Account) -> Unit,
        private val startTime: Long,
        private val endTime: Long,
        private val entry: DecryptedEntry,
        private val dao: VaultDao,
        private val expandedState: a1_2<Boolean>
    ) {
        @Composable
        fun drawCodeContent() {
            run {
                val modifierCompanion = m_2
                // Keyed on the state object, so one layer is reused. The layer reads the offset
                // value at draw time, so a changing offset moves the card without recomposing it.
                val layer = remember(offsetState) { TranslationLayer(offsetState) }
                // The graphics layer comes before itemModifier, so the translation also moves
                // whatever the caller's modifier draws.
                val cardModifier = modifierCompanion.graphicsLayer(layer).then(itemModifier)

                // The card drawn below goes inside this column.
                Column(cardModifier) {
                // Selection is matched by account.id; if the id is missing from the set, the card
                // shows as unselected.
                val isSelected = selectedIds.contains(account.id)
                val expanded = SteamReorderableItem.isExpanded(expandedState)
                // When profile backgrounds are off, null leaves the card's background slot empty.
                val totpSlot: (@Composable BoxScope.() -> Unit)? = if (showProfileBackground) {
                    { TotpCodeSlot(account, entry, expandedState).drawTotpCode(this) }
                } else {
                    null
                }

                // Each remember is keyed on every value its action captures, so a new clipboard,
                // context, account or callback rebuilds the action.
                val onCopyCode = remember(clipboard, context) { CopyCodeAction(clipboard, context) }

                val toggleAction = remember(onToggleSelection, account) { ToggleSelectionAction(onToggleSelection, account) }

                val copyNowAction = remember(clipboard, context, account) { CopyCurrentCodeAction(account, clipboard, context) }

                // selectionMode is a key because the built action decides from its stored flag
                // which callback to call.
                val clickAction = remember(selectionMode, onToggleSelection, account, onClick) {
                    CardClickAction(selectionMode, onToggleSelection, account, onClick)
                }

                // Arguments are positional: the runs of null and the false fill TotpCodeCard's
                // optional parameters, so inserting or reordering here silently changes their
                // meaning.
                TotpCodeCard(
                    item, onCopyCode, toggleAction, null, null, null, null, null, null, null, null,
                    copyNowAction, clickAction,
                    { IndicatorSlot(account).drawIndicator() },
                    selectionMode, isSelected, false, null, startTime, endTime, entry, dao, null, totpSlot, expanded,
                )
                }
            }
        }

        internal class TranslationLayer(
            private val offsetState: F2_2<Dp>
        ) : (GraphicsLayerScope) -> Unit {
            override fun invoke(layerScope: GraphicsLayerScope) {
                // toPx uses the density that GraphicsLayerScope supplies; for example, 8 dp at
                // density 2.0 gives a translationY of 16 px.
                with(layerScope) { translationY = SteamReorderableItem.offset(offsetState).toPx() }
            }
        }

        internal class TotpCodeSlot(
            private val account: Account,
            private val entry: DecryptedEntry,
            private val expandedState: a1_2<Boolean>
        ) {
            @Composable
            fun drawTotpCode(cardScope: BoxScope) {
                run {
                    val background: String = account.miniProfileBackground
                    // When reduceMotion is set, the background layer gets false for its enabled
                    // flag.
                    val enabled = !entry.reduceMotion
                    val onExpandedChange = remember(expandedState) { ExpandedChangeHandler(expandedState) }
                    // matchParentSize exists only in BoxScope, which is why the modifier is built
                    // inside with(cardScope) so the background fills the card's box.
                    SteamMiniProfileBackgroundLayer(
                        background, true, enabled, onExpandedChange, with(cardScope) { m_2.matchParentSize() }
                    )
                }
            }

            internal class ExpandedChangeHandler(
                private val expandedState: a1_2<Boolean>
            ) : (Boolean) -> Unit {
                /**
                 * Writes the shared expanded state, which drawCodeContent reads to pass the
                 * expanded flag into the card.
                 */
                override fun invoke(expanded: Boolean) = SteamReorderableItem.setExpanded(expandedState, expanded)
            }
        }

        internal class CopyCodeAction(
            private val clipboard: ClipboardManager,
            private val context: Context
        ) : (String) -> Unit {
            override fun invoke(code: String) = copyCode(clipboard, context, code)
        }

        internal class ToggleSelectionAction(
            private val onToggleSelection: (Account) -> Unit,
            private val account: Account
        ) : () -> Unit {
            override fun invoke() = onToggleSelection.invoke(account)
        }

        internal class CopyCurrentCodeAction(
            private val account: Account,
            private val clipboard: ClipboardManager,
            private val context: Context
        ) : () -> Unit {
            /**
             * The code is generated at tap time from the current time in whole seconds; integer
             * division drops the remainder, so 12345 ms becomes 12.
             */
            override fun invoke() =
                copyCode(clipboard, context, SteamCodeGenerator.generate(account.secret, System.currentTimeMillis() / 1000L))
        }

        internal class CardClickAction(
            private val selectionMode: Boolean,
            private val onToggleSelection: (Account) -> Unit,
            private val account: Account,
            private val onClick: (Account) -> Unit
        ) : () -> Unit {
            override fun invoke() {
                // In selection mode a click toggles the selection instead
                if (selectionMode) {
                    onToggleSelection.invoke(account)
                } else {
                    onClick.invoke(account)
                }
            }
        }

        internal class IndicatorSlot(private val account: Account) {
            @Composable
            fun drawIndicator() {
                run {
                    AccountAvatar(account, Dp(40.0f))
                }
            }
        }
    }

    internal class ItemCallbackAction(
        private val callback: (Account) -> Unit,
        private val account: Account
    ) : () -> Unit {
        override fun invoke() = callback.invoke(account)
    }

    /**
     * Calls back only for an account whose id is not in the selected set; otherwise the call does
     * nothing.
     */
    internal class SelectedItemGuard(
        private val selectedIds: Set<Any?>,
        private val account: Account,
        private val callback: (Account) -> Unit
    ) : () -> Unit {
        override fun invoke() {
            if (selectedIds.contains(account.id).not()) callback.invoke(account)
        }
    }

    companion object {
        /**
         * These accessors go through .value, so a call made during composition subscribes the
         * caller to the state.
         */
        fun isExpanded(state: a1_2<Boolean>): Boolean = state.value

        fun setExpanded(state: a1_2<Boolean>, expanded: Boolean) {
            state.value = expanded
        }

        fun offset(state: F2_2<Dp>): Dp = state.value
    }
}

/**
 * Reading through this from a composable subscribes it, so setTransferMode triggers a recompose of
 * every chip and label that reads the mode.
 */
internal fun getTransferMode(state: a1_2<TransferMode>): TransferMode = state.value

internal fun setTransferMode(state: a1_2<TransferMode>, mode: TransferMode) {
    state.value = mode
}

/** Copies a Steam Guard [code], cleared from the clipboard again as the settings ask. */
internal fun copyCode(clipboard: ClipboardManager, context: Context, code: String) {
    // The text is set first, and the same code string is then handed to the auto-clear schedule.
    clipboard.setText(androidx.compose.ui.text.AnnotatedString(code))
    app.security.ClipboardAutoClear.schedule(context, code)
}
