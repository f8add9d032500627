/*
 * Emits one filter chip per time window and selects the chip matching the draft. A tap stores a
 * copy of the selection with just the time field replaced, so the sentiment choice is kept.
 */
package steam.store.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.filter.SteamReviewFilterSelection as ReviewFilterSelection
import app.model.filter.ReviewTimeFilter

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.drawTimeChoices(
    enabled: Boolean,
    state: MutableState<ReviewFilterSelection>,
) {
    ReviewTimeFilter.entries.forEach { time ->
        val selected = state.value.time == time
        reviewChoiceChipWrapper(
            selected = selected,
            enabled = enabled,
            label = time.buildTimeLabel(),
            onClick = { state.value = state.value.copy(time = time) },
        )
    }
}
