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
 * The five seed colours (primary, secondary, tertiary, neutral, neutral variant) of each preset
 * colour scheme; CUSTOM takes the five that the custom colour page stores.
 */
val colorSchemeSeeds: Map<AchievementSource, List<Long>> = mapOf(
    AchievementSource.DEFAULT to listOf(0xFF6750A4, 0xFF625B71, 0xFF7D5260, 0xFF605D62, 0xFF605D66),
    AchievementSource.OCEAN to listOf(0xFF1B6EF3, 0xFF5B6B8C, 0xFF7A5AA6, 0xFF5F6368, 0xFF5C6370),
    AchievementSource.FOREST to listOf(0xFF2E7D32, 0xFF52634F, 0xFF38656A, 0xFF5D5F5A, 0xFF5A6057),
    AchievementSource.TERRACOTTA to listOf(0xFFB3261E, 0xFF775651, 0xFF715B2E, 0xFF645E5D, 0xFF6B5E5C),
    AchievementSource.STEAM to listOf(0xFF171A21, 0xFF1B2838, 0xFF66C0F4, 0xFF2A475E, 0xFFC7D5E0),
)

/**
 * The app's Material 3 theme: the wallpaper colours when dynamic colour is on (Android 12+),
 * else the scheme built from the five seed colours of the chosen preset, or of the settings' custom
 * colours for CUSTOM.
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
            val seeds = colorSchemeSeeds[colorScheme] ?: listOf(primary, secondary, tertiary, neutral, neutralVariant)
            createColorScheme(darkTheme, seeds[0], seeds[1], seeds[2], seeds[3], seeds[4])
        }
    }
    MaterialTheme(colorScheme = scheme, content = content)
}
