package steam.workshop

import org.junit.Assert.assertEquals
import org.junit.Test

/** The selection's bulk run: an unsubscribe acts on the selected subscribed items, a subscribe on the others. */
class WorkshopSelectionTest {
    @Test
    fun aBulkUnsubscribeTakesTheSelectedSubscribedItemsAndASubscribeTheRest() {
        val items = listOf(
            PublishedFile("3100000001", 900010, "Skins", subscribed = true),
            PublishedFile("3100000002", 900010, "Storms", subscribed = false),
            PublishedFile("3100000003", 900010, "Docks", subscribed = true),
        )
        val state = WorkshopUiState(items = items, selectionMode = true, selectedIds = setOf("3100000001", "3100000002"))
        assertEquals(listOf("3100000001"), state.idsForBulk(subscribe = false))
        assertEquals(listOf("3100000002"), state.idsForBulk(subscribe = true))
    }
}
