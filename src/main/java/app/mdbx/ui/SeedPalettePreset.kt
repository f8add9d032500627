package app.mdbx.ui

import androidx.compose.ui.graphics.Color

/**
 * Named group of five seed colours, shown by ColorSwatchRow.
 */
data class SeedPalettePreset(
    val name: String,
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val neutral: Color,
    val neutralVariant: Color,
)
