/*
 * Shows the label string for a segment mode. The when has no else branch, so each new
 * ExtensionSegmentMode value needs a string here before it compiles.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import model.ExtensionSegmentMode

@Composable
internal fun SegmentedItemLabel(
    mode: ExtensionSegmentMode,
) {
    Text(
        text = when (mode) {
            ExtensionSegmentMode.SINGLE -> stringResource(R.string.segment_mode_single)
            ExtensionSegmentMode.CONTINUOUS -> stringResource(R.string.segment_mode_continuous)
        }
    )
}
