/*
 * List item with a full-width text button that calls the view model's loadMore when pressed.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import steam.workshop.WorkshopViewModel

@Composable
internal fun LazyItemScope.LoadMoreItem(viewModel: WorkshopViewModel) {
    TextButton(
        onClick = viewModel::loadMore,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(stringResource(AppStrings.workshopLoadMore))
    }
}
