/*
 * Draws only the steamHostsRulesAction string as plain Text; invoke forwards its RowScope to
 * renderContent, which draws the same content.
 */
package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

internal object RulesSectionLambda1 {
    @Composable
    internal fun renderContent(buttonScope: RowScope) {
        Text(stringResource(AppStrings.steamHostsRulesAction))
    }

    @Composable
    operator fun invoke(buttonScope: RowScope) {
        renderContent(buttonScope)
    }
}
