package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily

/** The font families the Steam pages set their titles and figures in (the platform's own faces). */
object AppPalette {
    /** The family of plain labels and figures. */
    @Composable
    fun defaultFontFamily(): FontFamily = FontFamily.Default

    /** The family of card and page titles. */
    val titleFontFamily: FontFamily = FontFamily.SansSerif
}

/** The family of large display titles such as the profile name. */
@Composable
fun displayFontFamily(): FontFamily = FontFamily.SansSerif

/** Whether the screens animate their transitions (off when the user turned animations down). */
val LocalAnimationsEnabled = staticCompositionLocalOf { true }
