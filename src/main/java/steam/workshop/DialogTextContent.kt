/*
 * Composable slot drawing a single Icon whose content description is the preset_icon_description
 * string resource formatted with the preset's name as its argument.
 */
package steam.workshop

import T0.c_2
import W0.a1_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

private class DialogTextContent(
    private val preset: PresetItem,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = a1_2.a(c_2.a.a()),
            contentDescription = stringResource(
                R.string.preset_icon_description,
                preset.name,
            ),
        )
    }
}
