/*
 * Holds three prebuilt composable lambdas for community screen controls: an open-in-new button
 * body, a back-arrow icon and a plain label. Each reads its text from string resources during
 * composition.
 */
package achievement.comparison.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.OpenInNew

object CommunityScreensComposables {
    /**
     * The icon gets a null description, so the label is its only text; 8dp start padding spaces
     * the label from the icon.
     */
    val filledTonalButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.OpenInNew, null)
        Text(
            stringResource(AppStrings.communityFilledButtonLabel),
            Modifier.padding(start = 8.dp),
        )
    }

    /**
     * This standalone arrow has no visible text, so it carries its own description.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(AppStrings.iconDescription))
    }

    val filledTonalLabelContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.communityTonalButtonLabel))
    }
}
