/*
 * Shows a horizontally scrollable row of chips, one per room, so the user can pick a room; a click
 * reports that room's id through onSelect.
 */
package app.binding

import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import valberia.ValbeRiaRoom
import valberia.ValbeRiaRoomType
import app.ui.components.ChoiceChip as SelectableChip

@Composable
fun RoomQuickFilter(
    rooms: List<ValbeRiaRoom>,
    selectedRoomId: String?,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Zero or one room leaves nothing to choose, so nothing is drawn.
    if (rooms.size <= 1) return

    // Ties on position fall back to id, e.g. (position 2, id b), (1, c), (1, a) are ordered a, c,
    // b.
    val orderedRooms = rooms.sortedWith(
        compareBy<ValbeRiaRoom> { it.position }.thenBy { it.id },
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A chip is selected only when its id equals selectedRoomId; a null selection marks none.
        orderedRooms.forEach { room ->
            SelectableChip(
                selected = room.id == selectedRoomId,
                onClick = { onSelect(room.id) },
                label = room.name,
                icon = iconForRoomType(room.type),
            )
        }
    }
}

/**
 * The when covers TEXT and VOICE with no else, so a new room type will not compile until it gets
 * an icon here.
 */
private fun iconForRoomType(type: ValbeRiaRoomType): ImageVector = when (type) {
    ValbeRiaRoomType.TEXT -> Icons.Default.Chat
    ValbeRiaRoomType.VOICE -> Icons.Default.PhoneInTalk
}
