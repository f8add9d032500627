/*
 * Holds reusable composable lambdas for a developer settings screen: a title, a back-arrow icon,
 * button contents and small status icons. Each value is created once with the object and reads its
 * text through stringResource, so the text follows the current locale when it is composed. The
 * three RowScope-typed values fit content slots that expect a row receiver, such as Material 3
 * button content.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.WarningAmber
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

// FILE: DevSettingsComposables.kt
object DevSettingsComposables {

    val textLambda1 = @Composable {
        Text(stringResource(AppStrings.developer_settings_title))
    }

    val iconLabelLambda2 = @Composable {
        Icon(Icons.Default.ArrowBack, stringResource(AppStrings.navigation_icon_description))
    }

    /**
     * Plain label with a RowScope receiver, matching the content type of the two icon-and-label
     * values below.
     */
    val textButtonLambda3: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.text_button_label))
    }

    /**
     * Lays out an 18dp icon, a 4dp gap and the label in a row; the icon has no description because
     * the label already names the action.
     */
    val textButtonLambda4: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.ContentCopy, contentDescription = null, modifier = Modifier.size(18.dp))
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(4.dp))
        Text(stringResource(AppStrings.primary_action_label))
    }

    val textButtonLambda5: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Share, contentDescription = null, modifier = Modifier.size(18.dp))
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(4.dp))
        Text(stringResource(AppStrings.secondary_action_label))
    }

    val spacerLambda6 = @Composable {
        Icon(Icons.Default.BugReport, contentDescription = null, modifier = Modifier.size(32.dp))
    }
    /**
     * Unlike the other icons here, this one has a content description, so screen readers announce
     * it.
     */
    val iconTextLambda7 = @Composable {
        Icon(Icons.Default.Refresh, contentDescription = stringResource(AppStrings.section_icon_description), modifier = Modifier.size(20.dp))
    }

    val iconLambda8 = @Composable {
        Icon(Icons.Default.ChevronRight, contentDescription = null, modifier = Modifier.size(16.dp))
    }

    /**
     * The tint comes from the theme's error color, so it changes with the active color scheme.
     */
    val iconTintLambda9 = @Composable {
        Icon(Icons.Default.Error, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.error)
    }

    val iconTintLambda10 = @Composable {
        Icon(Icons.Default.WarningAmber, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.tertiary)
    }
}
