package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import ui.AppStrings

internal object RulesSectionLambda1 : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Draws only the rules action label, with no icon or spacer, unlike the advanced editor's
     * action content.
     */
    internal fun renderContent(buttonScope: RowScope, composer: Composer, changed: Int) {
        Text(stringResource(AppStrings.steamHostsRulesAction, composer, 0), null, 0L, null, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
    }

    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        renderContent(buttonScope, composer, changed)
    }
}
