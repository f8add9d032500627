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
import androidx.compose.runtime.Updater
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
import androidx.compose.runtime.invalidApplier
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

private fun selectMove(state: a1_2<TransferMode>) = setTransferMode(state, TransferMode.MOVE)

private fun selectCopy(state: a1_2<TransferMode>) = setTransferMode(state, TransferMode.COPY)

internal class TransferModeChips(
    private val modeState: a1_2<TransferMode>
) : (FlowRowScope, r_2, Int) -> Unit {
    fun drawModeChips(flowRowScope: FlowRowScope, composer: r_2, changed: Int) {
        // Skip when the group is unchanged
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1930741718, changed, -1,
                    "com.example.app.steam.token.ui.SteamMaFileTransferSheet.<anonymous>.<anonymous>.<anonymous> (SteamScreen.kt:2638)"
                )
            }
            // Each chip compares against its own mode, so a value other than MOVE or COPY leaves
            // both chips unselected.
            val moveSelected = getTransferMode(modeState) == TransferMode.MOVE
            composer.startReplaceGroup(1042703258)
            val moveState = modeState
            var onMove = composer.rememberedValue()
            // This is created only when nothing is stored yet. It reads the mode through moveState
            // at click time, so it never has to be rebuilt when the mode changes.
            if (onMove == r_2.Empty) {
                onMove = { selectMove(moveState) }
                composer.updateRememberedValue(onMove)
            }
            val selectMoveAction = onMove as () -> Unit
            composer.endReplaceGroup()
            val moveLabel = stringResource(AppStrings.transferMove)
            ChoiceChip(
                moveSelected, selectMoveAction, moveLabel, null, null, Icons.Default.Folder, null, null, false,
                composer, 48, 472
            )
            val copySelected = getTransferMode(modeState) == TransferMode.COPY
            composer.startReplaceGroup(1042714138)
            val copyState = modeState
            var onCopy = composer.rememberedValue()
            if (onCopy == r_2.Empty) {
                onCopy = { selectCopy(copyState) }
                composer.updateRememberedValue(onCopy)
            }
            val selectCopyAction = onCopy as () -> Unit
            composer.endReplaceGroup()
            ChoiceChip(
                copySelected, selectCopyAction, stringResource(AppStrings.transferCopy), null, null,
                Icons.Default.ContentCopy, null, null, false, composer, 48, 472
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(flowRowScope: FlowRowScope, composer: r_2, composition: Int) =
        drawModeChips(flowRowScope, composer, composition)
}

internal class TransferButtonLabel(
    private val modeState: a1_2<TransferMode>
) : (RowScope, r_2, Int) -> Unit {
    fun drawButtonLabel(buttonScope: RowScope, composer: r_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -647069700, changed, -1,
                    "com.example.app.steam.token.ui.SteamMaFileTransferSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SteamScreen.kt:2701)"
                )
            }
            // Any mode other than COPY, MOVE included, gets the move label.
            Text(
                stringResource(
                    if (getTransferMode(modeState) == TransferMode.COPY) AppStrings.transferCopy else AppStrings.transferMove,
                    composer, 0
                ),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 262142
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(buttonScope: RowScope, composer: r_2, composition: Int) =
        drawButtonLabel(buttonScope, composer, composition)
}

internal class SteamReorderableItem {
    /**
     * This is kept as a named class so the timer is captured once per instance rather than per
     * call.
     */
    internal class ResetTimerAction(
        private val timer: ItemTimer
    ) : () -> Unit {
        override fun invoke() = timer.reset()
    }

    internal class TimeTickHandler(
        private val timer: ItemTimer
    ) : (Offset) -> Unit {
        override fun invoke(offset: Offset) = timer.tick()
    }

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
    ) : (r_2, Int) -> Unit {
        fun drawCodeContent(composer: r_2, changed: Int) {
            // The skip path needs bit 1 set and bit 0 clear. For example, changed = 2 may skip,
            // while 0 or 3 always draws.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -972606961, changed, -1,
                        "com.example.app.steam.token.ui.SteamCodeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SteamScreen.kt:2933)"
                    )
                }
                val modifierCompanion = m_2
                composer.startReplaceGroup(-442794628)
                val offsetChanged = composer.changed(offsetState)
                var layerBlock = composer.rememberedValue()
                // The stored layer captures offsetState, so it is rebuilt when that state object
                // changes as well as on first use.
                if (offsetChanged || layerBlock == r_2.Empty) {
                    layerBlock = TranslationLayer(offsetState)
                    composer.updateRememberedValue(layerBlock)
                }
                val layer = layerBlock as (GraphicsLayerScope) -> Unit
                composer.endReplaceGroup()
                val cardModifier = modifierCompanion.graphicsLayer(layer).then(itemModifier)

                // Column layout node emitted inline
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(cardModifier)
                val nodeCompanion = ComposeUiNode
                val factory = nodeCompanion.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                // This is closed by composer.endNode() after TotpCodeCard; the card drawn in between
                // goes inside this column. The updater fields below are set before any child is
                // drawn.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, nodeCompanion.SetMeasurePolicy)
                updater.set(localMap, nodeCompanion.SetResolvedCompositionLocals)
                updater.set(compositeKeyHash, nodeCompanion.SetCompositeKeyHash)
                updater.reconcile(nodeCompanion.ApplyOnDeactivatedNodeAssertion)
                updater.set(materialized, nodeCompanion.SetModifier)

                // Selection is matched by account.id, not by the Account object, so two Account
                // values with the same id show the same state.
                val isSelected = selectedIds.contains(account.id)
                val expanded = SteamReorderableItem.isExpanded(expandedState)
                composer.startReplaceGroup(-1643464688)
                // The slot exists only while showProfileBackground is true. TotpCodeCard gets null
                // otherwise, and expandedState is then only read here, never set.
                val totpSlot = if (showProfileBackground) {
                    rememberComposableLambda(-1250684748, true, TotpCodeSlot(account, entry, expandedState))
                } else {
                    null
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(-1643478125)
                val copyChanged = composer.changedInstance(clipboard) or composer.changedInstance(context)
                var copyBlock = composer.rememberedValue()
                if (copyChanged || copyBlock == r_2.Empty) {
                    copyBlock = CopyCodeAction(clipboard, context)
                    composer.updateRememberedValue(copyBlock)
                }
                composer.endReplaceGroup()
                val onCopyCode = copyBlock as (String) -> Unit

                composer.startReplaceGroup(-1643502617)
                // The toggle action captures both the callback and the account, so a change in
                // either one replaces it.
                val toggleChanged = composer.changed(onToggleSelection) or composer.changedInstance(account)
                var toggleBlock = composer.rememberedValue()
                if (toggleChanged || toggleBlock == r_2.Empty) {
                    toggleBlock = ToggleSelectionAction(onToggleSelection, account)
                    composer.updateRememberedValue(toggleBlock)
                }
                val toggleAction = toggleBlock as () -> Unit
                composer.endReplaceGroup()

                composer.startReplaceGroup(-1643499849)
                // Unlike the copy action above, this one also captures the account to read its
                // secret, so a different account has to rebuild it.
                val copyNowChanged = composer.changedInstance(clipboard) or composer.changedInstance(context) or composer.changedInstance(account)
                var copyNowBlock = composer.rememberedValue()
                if (copyNowChanged || copyNowBlock == r_2.Empty) {
                    copyNowBlock = CopyCurrentCodeAction(account, clipboard, context)
                    composer.updateRememberedValue(copyNowBlock)
                }
                val copyNowAction = copyNowBlock as () -> Unit
                composer.endReplaceGroup()

                composer.startReplaceGroup(-1643514575)
                val clickChanged = composer.changed(selectionMode) or composer.changed(onToggleSelection) or
                    composer.changedInstance(account) or composer.changed(onClick)
                var clickBlock = composer.rememberedValue()
                if (clickChanged || clickBlock == r_2.Empty) {
                    // CardClickAction fixes selectionMode when it is built, so selectionMode must
                    // stay among the keys above. Otherwise a stored instance would keep taking the
                    // old branch after the mode flips.
                    clickBlock = CardClickAction(selectionMode, onToggleSelection, account, onClick)
                    composer.updateRememberedValue(clickBlock)
                }
                val clickAction = clickBlock as () -> Unit
                composer.endReplaceGroup()

                TotpCodeCard(
                    item, onCopyCode, toggleAction, null, null, null, null, null, null, null, null,
                    copyNowAction, clickAction,
                    rememberComposableLambda(-1263226848, true, IndicatorSlot(account)),
                    selectionMode, isSelected, false, null, startTime, endTime, entry, dao, null, totpSlot, expanded,
                    composer, SecureItem.STABILITY, 3072, 0, 4392952
                )
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        override fun invoke(composer: r_2, composition: Int) = drawCodeContent(composer, composition)

        internal class TranslationLayer(
            private val offsetState: F2_2<Dp>
        ) : (GraphicsLayerScope) -> Unit {
            override fun invoke(layerScope: GraphicsLayerScope) {
                with(layerScope) { translationY = SteamReorderableItem.offset(offsetState).toPx() }
            }
        }

        internal class TotpCodeSlot(
            private val account: Account,
            private val entry: DecryptedEntry,
            private val expandedState: a1_2<Boolean>
        ) : (BoxScope, r_2, Int) -> Unit {
            fun drawTotpCode(cardScope: BoxScope, composer: r_2, changed: Int) {
                var dirty = changed
                // When composer.changed(cardScope) is true, bit 4 is set instead of bit 2, and bit 4
                // lies outside the 0x13 mask below. For example, changed = 16 gives 18 when W is
                // false (18 and 0x13 = 18, so drawing may be skipped) but 20 when W is true (20
                // and 0x13 = 16, so the slot is always redrawn).
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(cardScope)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1250684748, dirty, -1,
                            "com.example.app.steam.token.ui.SteamCodeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SteamScreen.kt:2969)"
                        )
                    }
                    val background: String = account.miniProfileBackground
                    // The background layer is disabled whenever the entry asks for reduced motion.
                    val enabled = !entry.reduceMotion
                    composer.startReplaceGroup(2108271411)
                    val stateChanged = composer.changed(expandedState)
                    var handler = composer.rememberedValue()
                    if (stateChanged || handler == r_2.Empty) {
                        handler = ExpandedChangeHandler(expandedState)
                        composer.updateRememberedValue(handler)
                    }
                    val onExpandedChange = handler as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    SteamMiniProfileBackgroundLayer(
                        background, true, enabled, onExpandedChange, with(cardScope) { m_2.matchParentSize() }, composer, 48, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            override fun invoke(cardScope: BoxScope, composer: r_2, composition: Int) =
                drawTotpCode(cardScope, composer, composition)

            internal class ExpandedChangeHandler(
                private val expandedState: a1_2<Boolean>
            ) : (Boolean) -> Unit {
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
             * The code comes from the clock at click time in whole seconds, not from
             * startTime/endTime. For example, 90_500 ms becomes 90 s.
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
            /**
             * The branch uses the selectionMode captured at construction, not a live value.
             */
            override fun invoke() {
                // In selection mode a click toggles the selection instead
                if (selectionMode) {
                    onToggleSelection.invoke(account)
                } else {
                    onClick.invoke(account)
                }
            }
        }

        internal class IndicatorSlot(private val account: Account) : (r_2, Int) -> Unit {
            fun drawIndicator(composer: r_2, changed: Int) {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1263226848, changed, -1,
                            "com.example.app.steam.token.ui.SteamCodeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SteamScreen.kt:2957)"
                        )
                    }
                    AccountAvatar(account, Dp(40.0f), null, null, composer, Account.STABILITY or 0x30, 12)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            override fun invoke(composer: r_2, composition: Int) = drawIndicator(composer, composition)
        }
    }

    internal class ItemCallbackAction(
        private val callback: (Account) -> Unit,
        private val account: Account
    ) : () -> Unit {
        override fun invoke() = callback.invoke(account)
    }

    internal class SelectedItemGuard(
        private val selectedIds: Set<Any?>,
        private val account: Account,
        private val callback: (Account) -> Unit
    ) : () -> Unit {
        override fun invoke() {
            // The callback fires only for accounts whose id is not in selectedIds. Nothing happens
            // for an account that is already selected.
            if (selectedIds.contains(account.id).not()) callback.invoke(account)
        }
    }
}
