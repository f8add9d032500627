/*
 * Shows a single padded caption for one lazy-list item that describes the current completion
 * filter. invoke supplies the current composer to renderLabel, which looks up the caption text
 * from string resources while composing.
 */
package steam.library.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

internal class GameDetailCompletionLabel(
    private val filter: CompletionFilter
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    fun renderLabel(
        scope: LazyItemScope,
        composer: Composer,
    ) {

        // Only CompletionFilter.COMPLETED selects completedLabel. Every other filter value falls
        // through to pendingLabel.
        Text(
            text = stringResource(
                if (filter == CompletionFilter.COMPLETED) AppStrings.completedLabel else AppStrings.pendingLabel
            ),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {

        renderLabel(p1, currentComposer)
    }
}
