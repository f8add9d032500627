/*
 * Renders one SteamApiClient entry by wrapping the shared onValue callback in a copy action for
 * that item and passing it to SteamScreenHelpers.renderSteamItem.
 */
package steam.token.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ItemContent(
    private val steamItems: List<SteamApiClient>,
    private val offset: Int,
    private val onValue: Function1<Any, Any>,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val item = steamItems[index]
        val actionOffset = offset
        // The lambda narrows onValue to a String callback, and the action is rebuilt only when
        // item or onValue changes.
        val onCopy = remember(item, onValue) { CopyValueAction(item, { value: String -> onValue(value) }) }
        SteamScreenHelpers.renderSteamItem(
            item = item,
            offset = actionOffset,
            onCopy = onCopy,
        )
    }
}
