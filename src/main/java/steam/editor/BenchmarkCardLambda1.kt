/*
 * Draws a PlayArrow icon followed by the resolverBenchmarkAction text in the RowScope it receives.
 */
package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.PlayArrow
import app.R.string as AppStrings

internal object BenchmarkCardLambda1 {
    @Composable
    internal fun renderContent(buttonScope: RowScope) {
        Icon(Icons.Default.PlayArrow, null)
        // The 6 dp gap is start padding on the text rather than a Spacer; start is the side facing
        // the icon and moves to the right in right-to-left layouts.
        Text(stringResource(AppStrings.resolverBenchmarkAction),
            Modifier.padding(start = 6.dp))
    }

    @Composable
    operator fun invoke(buttonScope: RowScope) {
        renderContent(buttonScope)
    }
}
