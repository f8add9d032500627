package palette

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.palette.createColorScheme
import app.vault2.AchievementSource

/**
 * The app's Material 3 theme: the wallpaper colours when dynamic colour is on (Android 12+),
 * else the scheme built from the five seed colours of the settings (which the colour presets and
 * the custom colour page write).
 */
@Composable
fun AppTheme(
    darkTheme: Boolean,
    dynamicColor: Boolean,
    colorScheme: AchievementSource,
    primary: Long,
    secondary: Long,
    tertiary: Long,
    neutral: Long,
    neutralVariant: Long,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val scheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        else -> remember(darkTheme, colorScheme, primary, secondary, tertiary, neutral, neutralVariant) {
            createColorScheme(darkTheme, primary, secondary, tertiary, neutral, neutralVariant)
        }
    }
    MaterialTheme(colorScheme = scheme, content = content)
}
