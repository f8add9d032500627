/*
 * Holds a reusable row-scoped composable lambda that fills a text button with only the community
 * label string.
 */
package achievement.comparison.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

object CommunityContentComposables {
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.communityTextButtonLabel))
    }
}
