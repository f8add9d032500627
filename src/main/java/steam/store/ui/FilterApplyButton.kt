/*
 * Draws the full-width confirm button at the foot of the review filter sheet, which hands the
 * draft selection to the caller.
 */
package steam.store.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.model.filter.SteamReviewFilterSelection as ReviewFilterSelection

@Composable
fun drawApplyFiltersButton(
    onApply: (ReviewFilterSelection) -> Unit,
    filters: MutableState<ReviewFilterSelection>,
    enabled: Boolean,
) {
    Button(
        onClick = { onApply(filters.value) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .heightIn(min = 48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
    ) {
        Text(stringResource(R.string.done))
    }
}
