/*
 * Panel item content: item count on the left of a row, an overflow menu on the right, and a hint
 * line below. The menu's expanded flag lives in the caller-owned state. Every menu entry clears
 * that flag before invoking its callback. A busy status disables the menu button and both entries,
 * while enabled gates only the open entry.
 */
package steam.workshop

import a1.H0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

private class PresetsPanelItemContent(
    private val status: ItemStatus,
    private val state: MutableState<Boolean>,
    private val enabled: Boolean,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit,
) : @Composable (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.i(),
            ) {
                // The count is status.items.size, so three items format preset_item_count with 3,
                // and weight(1f) lets the text take the width the menu box leaves.
                Text(
                    text = stringResource(
                        R.string.preset_item_count,
                        status.items
                            .size,
                    ),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography
                        .A(),
                )
                // Box gives DropdownMenu its anchor, so the menu opens at the button.
                Box {
                    // Opening only sets state true, and the button is disabled while busy, so a
                    // busy status cannot open the menu.
                    H0_2.h(
                        onClick = { state.value = true },
                        enabled = !status.isBusy,
                        content = PresetUiSlots.menuButtonContent,
                    )
                    // Expansion is read straight from state, and a dismiss request writes false
                    // back.
                    DropdownMenu(
                        expanded = state.value,
                        onDismissRequest = { state.value = false },
                    ) {
                        // Open needs both the caller's enabled flag and a non-busy status; enabled
                        // true while busy yields false.
                        val canOpenPresetItem = enabled && !status.isBusy
                        // Clearing state before onOpen closes the menu even if the callback
                        // changes status or throws.
                        DropdownMenuItem(
                            text = PresetUiSlots.openItemText,
                            onClick = {
                                state.value = false
                                onOpen()
                            },
                            leadingIcon = PresetUiSlots.openItemIcon,
                            enabled = canOpenPresetItem,
                        )
                        // Close ignores enabled and depends only on busy status, so it stays
                        // available when open is greyed out.
                        val canMutatePreset = !status.isBusy
                        DropdownMenuItem(
                            text = PresetUiSlots.closeItemText,
                            onClick = {
                                state.value = false
                                onClose()
                            },
                            leadingIcon = PresetUiSlots.closeItemIcon,
                            enabled = canMutatePreset,
                        )
                    }
                }
            }
            // Static hint from preset_panel_hint, unaffected by status.
            Text(
                text = stringResource(
                    R.string.preset_panel_hint,
                ),
                color = MaterialTheme.colorScheme
                    .T(),
                style = MaterialTheme.typography
                    .e(),
            )
        }
    }
}
