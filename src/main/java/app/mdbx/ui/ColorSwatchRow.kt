/*
 * Shows one SeedPalettePreset as its name above a row of five 12dp circular dots, one per seed
 * color, in the order primary, secondary, tertiary, neutral, neutralVariant. The name is drawn in
 * the theme's onSurface color rather than a preset color, so it stays readable whichever preset is
 * shown.
 */
package app.mdbx.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun ColorSwatchRow(preset: SeedPalettePreset) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = preset.name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // clip comes before background so that the fill is painted inside the circle; in the
            // reverse order, each dot would show as a square.
            listOf(
                preset.primary,
                preset.secondary,
                preset.tertiary,
                preset.neutral,
                preset.neutralVariant,
            ).forEach { color ->
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(color),
                )
            }
        }
    }
}
