/*
 * Draws up to three buttons for a gift item inside a flow row, one for each of ADD_TO_LIBRARY,
 * KEEP_IN_INVENTORY and DECLINE that item.actions contains. The buttons always appear in that
 * fixed order, whatever the order of item.actions, and an item with none of these actions draws
 * nothing. Each button is at least 48dp high and shares the enabled flag. On click, each one
 * passes its own action constant to onAction.
 */
package steam.notifications.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import steam.gift.SteamGiftAction
import steam.gift.SteamGiftItem

internal class GiftActionButtons(
    private val item: SteamGiftItem,
    private val onAction: (SteamGiftAction) -> Unit,
    private val enabled: Boolean
) {
    @Composable
    fun RenderActions(scope: FlowRowScope) {
        // contains checks membership only, so a duplicate action in item.actions still draws a
        // single button.
        if (item.actions.contains(SteamGiftAction.ADD_TO_LIBRARY)) {
            Button(
                onClick = { addToLibrary(onAction) },
                modifier = Modifier.heightIn(min = 48.dp),
                enabled = enabled
            ) {
                // Labels here are literal strings, unlike the filter chips, which read string
                // resources.
                Text("Add to library")
            }
        }

        if (item.actions.contains(SteamGiftAction.KEEP_IN_INVENTORY)) {
            FilledTonalButton(
                onClick = { keepInInventory(onAction) },
                modifier = Modifier.heightIn(min = 48.dp),
                enabled = enabled
            ) {
                Text("Keep in inventory")
            }
        }

        if (item.actions.contains(SteamGiftAction.DECLINE)) {
            // Decline draws both its text and its 1dp border in colorScheme.error.
            OutlinedButton(
                onClick = { decline(onAction) },
                modifier = Modifier.heightIn(min = 48.dp),
                enabled = enabled,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.error
                ),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.error)
            ) {
                Text("Decline")
            }
        }
    }

    /**
     * Each helper sends exactly one fixed action, so a click can only report the action its own
     * button stands for.
     */
    private fun addToLibrary(onAction: (SteamGiftAction) -> Unit) {
        onAction(SteamGiftAction.ADD_TO_LIBRARY)
    }

    private fun keepInInventory(onAction: (SteamGiftAction) -> Unit) {
        onAction(SteamGiftAction.KEEP_IN_INVENTORY)
    }

    private fun decline(onAction: (SteamGiftAction) -> Unit) {
        onAction(SteamGiftAction.DECLINE)
    }
}
