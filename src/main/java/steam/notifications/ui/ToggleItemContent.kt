/*
 * Renders a sync event as a card whose selection follows the shared state's active event id. Its
 * toggle forwards the chosen gift action together with this event to onDispatch, while a plain
 * click runs action.
 */
package steam.notifications.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import steam.actions.SteamGiftAction
import steam.actions.SyncEvent
import steam.notifications.domain.SteamNotificationState

internal class ToggleItemContent(
    private val event: SyncEvent,
    private val state: SteamNotificationState,
    private val checked: Boolean,
    private val onDispatch: Function2<SyncEvent, SteamGiftAction, Unit>,
    private val action: () -> Unit,
) : ComposableItem {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // With activeEventId equal to this event's id the card is selected; with activeEventId
        // null it is unselected and marked dismissed; any other id leaves it neither.
        val selected = state.activeEventId == event.id
        val empty = state.activeEventId == null
        // Remembered per onDispatch and event, so the toggle lambda keeps its identity across
        // recompositions.
        val onToggle: Function1<SteamGiftAction, Unit> = remember(onDispatch, event) {
            { action -> onDispatch(event, action) }
        }
        ProtoField.SyncEventCard(
            event = event,
            isSelected = selected,
            isDismissed = empty,
            checked = checked,
            onToggle = onToggle,
            onClick = action,
        )
    }
}
