package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

@Composable
internal fun LazyItemScope.EmptyResultsItem(state: State<*>) {
    val text = state.readUiState().run {
        // Only a query with no filter, blank text and no tags gives workshopEmpty; every other
        // query gives workshopNoMatches.
        if (!query.hasFilter() && query.text.isBlank() && query.tags.isEmpty()) AppStrings.workshopEmpty else AppStrings.workshopNoMatches
    }

    Text(
        text = stringResource(text),
        modifier = Modifier.padding(vertical = 24.dp),
    )
}
