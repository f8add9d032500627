/*
 * Supplies fixed composable lambdas for the batch sell sheet's action buttons, field labels, close
 * icon and info card. Each lambda reads its text from string resources when it is composed.
 * Because they live in an object, each lambda is a single shared instance that callers pass
 * straight into slot parameters.
 */
package steam.market.ui

import androidx.compose.material.icons.Icons

import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

// Shared composable content for the batch sell sheet's buttons, fields and info card.
internal object SteamBatchSellSheetSingletons {
    /**
     * The RowScope receiver matches the content slot of Material buttons, so these three lambdas
     * can be passed directly as button content.
     */
    val primaryActionText : @Composable RowScope.() -> Unit = {
        Text(text=stringResource(AppStrings.batch_sell_primary_action))
    }

    val secondaryActionText : @Composable RowScope.() -> Unit = {
        Text(text=stringResource(AppStrings.batch_sell_secondary_action))
    }

    val iconActionText : @Composable RowScope.() -> Unit = {
        Text(text=stringResource(AppStrings.batch_sell_icon_action))
    }

    /**
     * These lambdas have no receiver, which suits label and placeholder slots such as those of a
     * text field.
     */
    val fieldLabelText : @Composable () -> Unit = {
        Text(text=stringResource(AppStrings.batch_sell_field_label))
    }

    val inputLabelText : @Composable () -> Unit = {
        Text(text=stringResource(AppStrings.batch_sell_input_label))
    }

    /**
     * Reuses the icon action string as the content description, so screen readers announce the
     * same words as the icon action's text.
     */
    val actionIcon : @Composable () -> Unit = {
        Icon(
            imageVector=Icons.Default.Close,
            contentDescription=stringResource(AppStrings.batch_sell_icon_action)
        )
    }

    /**
     * Shows the same input label string as inputLabelText and is meant to be paired with the
     * placeholder below for a field with a hint.
     */
    val hintedFieldLabelText : @Composable () -> Unit = {
        Text(text=stringResource(AppStrings.batch_sell_input_label))
    }

    val hintedFieldPlaceholderText : @Composable () -> Unit = {
        Text(text=stringResource(AppStrings.batch_sell_input_hint))
    }

    /**
     * Stacks the title and message left-aligned, 4dp apart, inside 16dp padding. The message uses
     * onSurfaceVariant so it reads as secondary to the title.
     */
    val infoCardContent : @Composable () -> Unit = {
        Column(modifier=Modifier.padding(all=16.dp), verticalArrangement=Arrangement.spacedBy(space=4.dp), horizontalAlignment=Alignment.Start) {
            Text(
                text=stringResource(AppStrings.batch_sell_info_title),
                style=MaterialTheme.typography.titleSmall
            )
            Text(
                text=stringResource(AppStrings.batch_sell_info_message),
                color=MaterialTheme.colorScheme.onSurfaceVariant,
                style=MaterialTheme.typography.bodySmall
            )
        }
    }
}
