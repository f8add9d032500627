/*
 * Button label slot that shows one of two string resources, chosen by the checked flag fixed when
 * the slot is built.
 */
package steam.workshop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

private class PresetSwitchButtonContent(
    private val checked: Boolean,
) : @Composable (RowScope.() -> Unit) {
    @Composable
    override fun invoke(scope: RowScope) {
        // Because checked is immutable, the label changes only when a new instance is passed.
        Text(
            text = stringResource(
                if (checked) R.string.preset_switch_checked else R.string.preset_switch_unchecked,
            ),
        )
    }
}
