/*
 * Holds prebuilt composable lambdas that callers pass as slot content for buttons, icons, titles
 * and a card. Each is a top-level val, so it is created once and every read returns the same
 * instance. Strings resolve through stringResource when the lambda composes, not when the val is
 * created.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

/**
 * Draws nothing, for slots that require content but should stay blank.
 */
internal val emptyLambda10: @Composable () -> Unit = {}
internal val textLambda1: @Composable () -> Unit = { Text(text = stringResource(AppStrings.titleLabel)) }
internal val iconLambda2: @Composable () -> Unit =
    { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = stringResource(AppStrings.iconDescription)) }
/**
 * The RowScope receiver matches the content slot type of Material 3 buttons, so the button-label
 * lambdas below have this type too.
 */
internal val textButtonLambda3: @Composable RowScope.() -> Unit = { Text(text = stringResource(AppStrings.textButtonLabel)) }
/**
 * The ColumnScope receiver matches the content slot type of a Material 3 Card.
 */
internal val cardLambda4: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(16.dp), Arrangement.Top, Alignment.Start) {
        Text(
            text = stringResource(AppStrings.cardTitle),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        // Puts 8 dp between the title and the description.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(AppStrings.cardDescription),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}
internal val buttonLambda5: @Composable RowScope.() -> Unit = { Text(text = stringResource(AppStrings.buttonLabel)) }
internal val filledTonalButtonLambda6: @Composable RowScope.() -> Unit = { Text(text = stringResource(AppStrings.filledTonalButtonLabel)) }
internal val textButtonLambda7: @Composable RowScope.() -> Unit = { Text(text = stringResource(AppStrings.dialogTextButtonLabel)) }
internal val outlinedButtonLambda8: @Composable RowScope.() -> Unit = { Text(text = stringResource(AppStrings.outlinedButtonLabel)) }
internal val textLambda9: @Composable () -> Unit = { Text(text = stringResource(AppStrings.filledTonalButtonLabel)) }
