/*
 * Lays out the location header and its actions from the width reported by the enclosing
 * BoxWithConstraints. They are stacked when the width is narrow and placed side by side otherwise,
 * with the same values passed in both arrangements.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Location header that stacks its parts vertically when the available width is narrow. */
internal class LocationBoxContent(
    private val subtitle: String,
    private val detail: String,
    private val selectable: Boolean,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onReset: () -> Unit,
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(
        scope: BoxWithConstraintsScope,
    ) {
        // The comparison is strict, so a 320.dp width stacks while exactly 360.dp already uses the
        // row.
        if (scope.maxWidth < 360.dp) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                LocationHeader(subtitle, detail, Modifier.fillMaxWidth())
                LocationActions(detail, selectable, onConfirm, onDismiss, onReset, Modifier.fillMaxWidth())
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // In the row the header takes weight 1f, which leaves the actions at their own
                // width at the end; in the column both fill the width.
                LocationHeader(subtitle, detail, Modifier.weight(1f))
                LocationActions(detail, selectable, onConfirm, onDismiss, onReset)
            }
        }
    }
}
