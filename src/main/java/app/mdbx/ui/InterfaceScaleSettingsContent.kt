/*
 * Builds the interface-scale setting: a settings row that shows the current percent with its
 * resulting DPI, and a modal bottom sheet with a slider for choosing a new percent. Both read the
 * configuration's densityDpi, pass the percent through UiScale.clampPercent, and let
 * UiScale.scaleInt turn it into a DPI figure. The sheet keeps the slider position in local state.
 * It reports a choice through onPercentChanged only when a drag ends or reset is pressed, and only
 * if the choice differs from the percent it was given. A new currentPercent from the caller
 * restarts that local state.
 */
package app.mdbx.ui

import app.R.string as AppStrings
import androidx.compose.material.icons.filled.Tune
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.vault2.UiScale.instance as UiScale
import kotlin.math.roundToInt

@Composable
fun InterfaceScaleSettingsItem(
    percent: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val densityDpi = LocalConfiguration.current.densityDpi
    // The normalized value, not the raw percent, is both displayed and scaled, so the two numbers
    // in the subtitle always describe the same percent.
    val normalizedPercent = UiScale.clampPercent(percent)
    val scaledDpi = UiScale.scaleInt(densityDpi, normalizedPercent)

    // The summary string takes two format arguments in this order: the percent, then the scaled
    // DPI.
    SettingsItem(
        icon = Icons.Default.Tune,
        title = stringResource(AppStrings.interface_scale_title),
        subtitle = stringResource(AppStrings.interface_scale_summary, normalizedPercent, scaledDpi),
        onClick = onClick,
        modifier = modifier,
    )
}

@Composable
private fun InterfaceScaleSheetContent(
    currentPercent: Int,
    densityDpi: Int,
    onPercentChanged: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    val normalizedPercent = UiScale.clampPercent(currentPercent)
    // Keying remember on normalizedPercent discards an in-progress slider value whenever the
    // caller supplies a different percent, so the sheet restarts from the committed value. While
    // the key is unchanged, the dragged value survives recomposition.
    var value by remember(normalizedPercent) { mutableIntStateOf(normalizedPercent) }
    // This is recomputed on every drag step from the unchanged densityDpi argument, so the card
    // previews the result before anything is committed.
    val previewScaledDpi = UiScale.scaleInt(densityDpi, value)
    // Built from the live value, so the accessibility description follows the thumb rather than
    // the committed percent.
    val sliderDescription = stringResource(AppStrings.interface_scale_summary, value, previewScaledDpi)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(AppStrings.interface_scale_title),
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(AppStrings.interface_scale_description),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            IconButton(onClick = onDismiss) {
                Icon(Icons.Default.Close, contentDescription = stringResource(AppStrings.close))
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.primaryContainer,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 18.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows the live slider value, which may not yet be committed.
                Text(
                    text = "$value%",
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = "$previewScaledDpi DPI",
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // With 39 steps between 80 and 120 there are 41 stops, so each stop is exactly one
        // percent: (120 − 80) / (39 + 1) = 1. The roundToInt call snaps a float such as 97.9999 to
        // 98, and coerceIn keeps the value inside the same bounds as valueRange.
        Slider(
            value = value.toFloat(),
            onValueChange = { updated ->
                value = updated.roundToInt().coerceIn(80, 120)
            },
            onValueChangeFinished = {
                if (value != normalizedPercent) {
                    // This fires only when a drag ends away from the committed percent. Dragging
                    // from 100 to 110 and back to 100 sends nothing.
                    onPercentChanged(value)
                }
            },
            valueRange = 80f..120f,
            steps = 39,
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    // Reapplied on each recomposition, so screen readers hear both the current
                    // percent and its DPI.
                    contentDescription = sliderDescription
                },
        )

        // These labels are fixed text and must change together with the slider's valueRange and
        // coerceIn bounds.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = "80%",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = "120%",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Reset moves the slider to 100 at once but notifies the caller only if the committed
        // percent is not already 100. The button is disabled while the slider sits at 100.
        Button(
            onClick = {
                value = 100
                if (normalizedPercent != 100) {
                    onPercentChanged(100)
                }
            },
            enabled = value != 100,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            Text(stringResource(AppStrings.interface_scale_reset))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InterfaceScaleSelectionSheet(
    currentPercent: Int,
    onPercentChanged: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The sheet is laid out with the configuration's own density rather than the scaled one.
    val originalDensity = remember(configuration.densityDpi, configuration.fontScale) {
        // A density of 1.0 corresponds to 160 dpi, so a 420 dpi configuration gives 2.625. Because
        // it is keyed on densityDpi and fontScale, it is rebuilt only when one of them changes.
        Density(
            density = configuration.densityDpi / 160f,
            fontScale = configuration.fontScale,
        )
    }

    // Everything inside measures dp and sp with this density, including the sheet's own drag
    // handle and container.
    CompositionLocalProvider(LocalDensity provides originalDensity) {
        // skipPartiallyExpanded opens the sheet straight to full height, with no half-open state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            // The raw configuration DPI, not a scaled one, is passed here, so the preview is
            // computed from the same base as InterfaceScaleSettingsItem's subtitle.
            InterfaceScaleSheetContent(
                currentPercent = currentPercent,
                densityDpi = configuration.densityDpi,
                onPercentChanged = onPercentChanged,
                onDismiss = onDismiss,
            )
        }
    }
}
