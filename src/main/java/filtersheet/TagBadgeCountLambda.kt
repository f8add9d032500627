/*
 * Draws a small label-style text from the moreTagsCount resource, formatted with the count given
 * at construction and padded 9 dp sideways and 5 dp vertically.
 */
package filtersheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.R.string as AppStrings
import androidx.compose.ui.unit.dp

internal class TagBadgeCountLambda(
    private val count: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            // count fills the resource's format argument: with count 3, the string is formatted
            // with 3. Zero or negative values are passed through unchanged.
            val s = stringResource(AppStrings.moreTagsCount, count)
            val style: TextStyle = MaterialTheme.typography.labelSmall
            Text(s, Modifier.padding(horizontal = 9.dp, vertical = 5.dp), style = style)
    }
}
