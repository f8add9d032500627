/*
 * Draws a summary row for the automatic result: a primary-tinted check icon, a title stacked over
 * a subtitle, and a trailing arrow. The row has 18 dp padding on every side, 14 dp between
 * children, and centres them vertically.
 */
package steam.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import app.R.string as AppStrings

internal object AutoResultSectionsLambda1 {
    @Composable
    internal fun renderContent(columnScope: ColumnScope) {
        val modifier = Modifier.padding(18.dp)
        val verticalAlignment = Alignment.CenterVertically
        val horizontalArrangement = Arrangement.spacedBy(14.dp)

        // Arguments go by position as modifier, horizontal arrangement, then vertical alignment,
        // which is Row's own parameter order.
        Row(modifier, horizontalArrangement, verticalAlignment) {
            Icon(Icons.Default.CheckCircle, null, tint = MaterialTheme.colorScheme.primary)
            // weight(1f) gives the text column all width left after both 24 dp icons, the two gaps
            // and the padding, which pushes the arrow to the end; in a 360 dp row that is 360 - 36
            // - 28 - 48 = 248 dp.
            Column(Modifier.weight(1f)) {
                Text(stringResource(AppStrings.autoResultTitle), fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium)
                Text(stringResource(AppStrings.autoResultSubtitle), color =
                    MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
            }
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint =
                MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        renderContent(columnScope)
    }
}
