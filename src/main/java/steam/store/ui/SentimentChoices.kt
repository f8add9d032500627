/*
 * Emits one filter chip per sentiment value and marks the chip equal to the draft selection.
 * Tapping a chip writes back a copy of the selection with only the sentiment replaced, which
 * recomposes every chip.
 */
package steam.store.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.filter.SteamReviewFilterSelection as ReviewFilterSelection
import app.model.filter.SignFilter

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.drawSentimentChoices(
    enabled: Boolean,
    state: MutableState<ReviewFilterSelection>,
) {
    SignFilter.entries.forEach { sentiment ->
        val selected = state.value.sentiment == sentiment
        reviewChoiceChipWrapper(
            selected = selected,
            enabled = enabled,
            label = sentiment.buildSentimentLabel(),
            onClick = { state.value = state.value.copy(sentiment = sentiment) },
        )
    }
}
