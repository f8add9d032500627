package app.mdbx.ui

import androidx.compose.ui.graphics.Color

/**
 * A data class, so two tones are equal only when both colors match.
 */
internal data class ObjectChangeTone(
    val containerColor: Color,
    val contentColor: Color
)
