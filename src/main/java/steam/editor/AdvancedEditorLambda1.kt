package steam.editor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import ui.AppStrings

/**
 * Draws the editor label. invoke only forwards to renderContent, so calling either gives the same
 * output.
 */
internal object AdvancedEditorLambda1 : Function2<Composer, Int, Unit> {
    internal fun renderContent(composer: Composer, changed: Int) {
        Text(stringResource(AppStrings.steamHostsEditorLabel, composer, 0), null, 0L, null, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
    }

    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }
}
