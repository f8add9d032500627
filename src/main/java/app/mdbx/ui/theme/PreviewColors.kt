package app.mdbx.ui.theme

import androidx.compose.ui.graphics.Color

/** The colours of the mock screen in the custom colour scheme preview. */
data class PreviewColors(
    val surfaceColor: Color,
    val primaryColor: Color,
    val secondaryColor: Color,
    val tertiaryColor: Color,
    val outlineColor: Color,
    val backgroundColor: Color,
    val nameColor: Color,
    val letterColor: Color,
    val panelColor: Color,
    val dividerColor: Color,
    val accentColor: Color,
    val valueColor: Color,
    val footerColor: Color,
    val hintColor: Color,
)
