package fonts

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/** The font family the Steam pages set their numbers and labels in: the platform's default. */
@Composable
fun appFontFamily(): FontFamily = FontFamily.Default
