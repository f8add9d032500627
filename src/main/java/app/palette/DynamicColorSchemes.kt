/*
 * Turns five key colours, given as ARGB values in Long form, into a Compose Material 3 ColorScheme
 * for light or dark mode. buildDynamicScheme converts each key to HCT and wraps it in its own
 * tonal palette inside a TONAL_SPOT DynamicScheme, with the primary key also serving as the source
 * colour. createColorScheme then asks MaterialDynamicColors for each role's ARGB from that scheme
 * and turns the Int back into a Compose Color through toColor. No state is kept between calls.
 */
package app.palette

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

import com.google.android.material.color.utilities.DynamicScheme
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.MaterialDynamicColors
import com.google.android.material.color.utilities.TonalPalette
import com.google.android.material.color.utilities.Variant

/**
 * Builds the scheme that every role lookup reads. isDark is fixed here, so each role's tone
 * already depends on light or dark mode before any Compose builder is reached. Error colours are
 * not taken from the inputs, because the scheme supplies its own error palette.
 */
private fun buildDynamicScheme(
    isDark: Boolean,
    primaryArgb: Long,
    secondaryArgb: Long,
    tertiaryArgb: Long,
    neutralArgb: Long,
    neutralVariantArgb: Long,
): DynamicScheme {
    // Converting Long to Int keeps only the low 32 bits. A key such as 0xFF6750A4L becomes the
    // negative Int -10006364, which Hct.fromInt reads as the same opaque colour. Any bits above 32
    // in the Long are dropped without warning.
    val primaryHct = Hct.fromInt(primaryArgb.toInt())
    val secondaryHct = Hct.fromInt(secondaryArgb.toInt())
    val tertiaryHct = Hct.fromInt(tertiaryArgb.toInt())
    val neutralHct = Hct.fromInt(neutralArgb.toInt())
    val neutralVariantHct = Hct.fromInt(neutralVariantArgb.toInt())
    // Arguments are positional: source colour, variant, dark flag, contrast level 0.0 (standard
    // contrast), then the primary, secondary, tertiary, neutral and neutral-variant palettes.
    // Swapping two palette lines would silently swap those role families. Each palette keeps its
    // key's hue and chroma and leaves the tone to the role being looked up.
    return DynamicScheme(
        primaryHct,
        Variant.TONAL_SPOT,
        isDark,
        0.0,
        TonalPalette.fromHct(primaryHct),
        TonalPalette.fromHct(secondaryHct),
        TonalPalette.fromHct(tertiaryHct),
        TonalPalette.fromHct(neutralHct),
        TonalPalette.fromHct(neutralVariantHct),
    )
}

/**
 * Construit un `ColorScheme` Material 3 à partir de cinq couleurs clés (ARGB),
 * en passant par un `DynamicScheme` TONAL_SPOT de Material Color Utilities.
 */
fun createColorScheme(
    isDark: Boolean,
    primaryArgb: Long,
    secondaryArgb: Long,
    tertiaryArgb: Long,
    neutralArgb: Long,
    neutralVariantArgb: Long,
): ColorScheme {
    // Named arguments protect the five same-typed Long parameters from being mixed up, which the
    // compiler would not catch.
    val scheme = buildDynamicScheme(
        isDark = isDark,
        primaryArgb = primaryArgb,
        secondaryArgb = secondaryArgb,
        tertiaryArgb = tertiaryArgb,
        neutralArgb = neutralArgb,
        neutralVariantArgb = neutralVariantArgb,
    )
    // Holds the role definitions. Each getArgb call below resolves a role's tone from the scheme's
    // palettes, so this instance needs no setup beyond construction.
    val dc = MaterialDynamicColors()
    // Both branches pass the same roles from the same scheme. The branch only picks which Compose
    // builder receives them, so any role added or removed must be changed in both.
    return if (isDark) {
        // With isDark true, the scheme resolves each role to its dark-mode tone. getArgb returns
        // an ARGB Int, which toColor masks before it reaches the builder so that the alpha byte is
        // kept intact.
        darkColorScheme(
            primary = dc.primary().getArgb(scheme).toColor(),
            onPrimary = dc.onPrimary().getArgb(scheme).toColor(),
            primaryContainer = dc.primaryContainer().getArgb(scheme).toColor(),
            onPrimaryContainer = dc.onPrimaryContainer().getArgb(scheme).toColor(),
            inversePrimary = dc.inversePrimary().getArgb(scheme).toColor(),
            secondary = dc.secondary().getArgb(scheme).toColor(),
            onSecondary = dc.onSecondary().getArgb(scheme).toColor(),
            secondaryContainer = dc.secondaryContainer().getArgb(scheme).toColor(),
            onSecondaryContainer = dc.onSecondaryContainer().getArgb(scheme).toColor(),
            tertiary = dc.tertiary().getArgb(scheme).toColor(),
            onTertiary = dc.onTertiary().getArgb(scheme).toColor(),
            tertiaryContainer = dc.tertiaryContainer().getArgb(scheme).toColor(),
            onTertiaryContainer = dc.onTertiaryContainer().getArgb(scheme).toColor(),
            background = dc.background().getArgb(scheme).toColor(),
            onBackground = dc.onBackground().getArgb(scheme).toColor(),
            surface = dc.surface().getArgb(scheme).toColor(),
            onSurface = dc.onSurface().getArgb(scheme).toColor(),
            surfaceVariant = dc.surfaceVariant().getArgb(scheme).toColor(),
            onSurfaceVariant = dc.onSurfaceVariant().getArgb(scheme).toColor(),
            surfaceTint = dc.surfaceTint().getArgb(scheme).toColor(),
            inverseSurface = dc.inverseSurface().getArgb(scheme).toColor(),
            inverseOnSurface = dc.inverseOnSurface().getArgb(scheme).toColor(),
            error = dc.error().getArgb(scheme).toColor(),
            onError = dc.onError().getArgb(scheme).toColor(),
            errorContainer = dc.errorContainer().getArgb(scheme).toColor(),
            onErrorContainer = dc.onErrorContainer().getArgb(scheme).toColor(),
            outline = dc.outline().getArgb(scheme).toColor(),
            outlineVariant = dc.outlineVariant().getArgb(scheme).toColor(),
            scrim = dc.scrim().getArgb(scheme).toColor(),
            surfaceBright = dc.surfaceBright().getArgb(scheme).toColor(),
            surfaceContainer = dc.surfaceContainer().getArgb(scheme).toColor(),
            surfaceContainerHigh = dc.surfaceContainerHigh().getArgb(scheme).toColor(),
            surfaceContainerHighest = dc.surfaceContainerHighest().getArgb(scheme).toColor(),
            surfaceContainerLow = dc.surfaceContainerLow().getArgb(scheme).toColor(),
            surfaceContainerLowest = dc.surfaceContainerLowest().getArgb(scheme).toColor(),
            surfaceDim = dc.surfaceDim().getArgb(scheme).toColor(),
        )
    } else {
        // This branch mirrors the dark one, but with light-mode tones, because the scheme was
        // built with isDark false. A role left out of this call falls back to lightColorScheme's
        // own default instead of coming from the key colours.
        lightColorScheme(
            primary = dc.primary().getArgb(scheme).toColor(),
            onPrimary = dc.onPrimary().getArgb(scheme).toColor(),
            primaryContainer = dc.primaryContainer().getArgb(scheme).toColor(),
            onPrimaryContainer = dc.onPrimaryContainer().getArgb(scheme).toColor(),
            inversePrimary = dc.inversePrimary().getArgb(scheme).toColor(),
            secondary = dc.secondary().getArgb(scheme).toColor(),
            onSecondary = dc.onSecondary().getArgb(scheme).toColor(),
            secondaryContainer = dc.secondaryContainer().getArgb(scheme).toColor(),
            onSecondaryContainer = dc.onSecondaryContainer().getArgb(scheme).toColor(),
            tertiary = dc.tertiary().getArgb(scheme).toColor(),
            onTertiary = dc.onTertiary().getArgb(scheme).toColor(),
            tertiaryContainer = dc.tertiaryContainer().getArgb(scheme).toColor(),
            onTertiaryContainer = dc.onTertiaryContainer().getArgb(scheme).toColor(),
            background = dc.background().getArgb(scheme).toColor(),
            onBackground = dc.onBackground().getArgb(scheme).toColor(),
            surface = dc.surface().getArgb(scheme).toColor(),
            onSurface = dc.onSurface().getArgb(scheme).toColor(),
            surfaceVariant = dc.surfaceVariant().getArgb(scheme).toColor(),
            onSurfaceVariant = dc.onSurfaceVariant().getArgb(scheme).toColor(),
            surfaceTint = dc.surfaceTint().getArgb(scheme).toColor(),
            inverseSurface = dc.inverseSurface().getArgb(scheme).toColor(),
            inverseOnSurface = dc.inverseOnSurface().getArgb(scheme).toColor(),
            error = dc.error().getArgb(scheme).toColor(),
            onError = dc.onError().getArgb(scheme).toColor(),
            errorContainer = dc.errorContainer().getArgb(scheme).toColor(),
            onErrorContainer = dc.onErrorContainer().getArgb(scheme).toColor(),
            outline = dc.outline().getArgb(scheme).toColor(),
            outlineVariant = dc.outlineVariant().getArgb(scheme).toColor(),
            scrim = dc.scrim().getArgb(scheme).toColor(),
            surfaceBright = dc.surfaceBright().getArgb(scheme).toColor(),
            surfaceContainer = dc.surfaceContainer().getArgb(scheme).toColor(),
            surfaceContainerHigh = dc.surfaceContainerHigh().getArgb(scheme).toColor(),
            surfaceContainerHighest = dc.surfaceContainerHighest().getArgb(scheme).toColor(),
            surfaceContainerLow = dc.surfaceContainerLow().getArgb(scheme).toColor(),
            surfaceContainerLowest = dc.surfaceContainerLowest().getArgb(scheme).toColor(),
            surfaceDim = dc.surfaceDim().getArgb(scheme).toColor(),
        )
    }
}

// ARGB entier vers Color Compose, sans extension de signe.
private fun Int.toColor(): Color = Color(toLong() and 0xffffffffL)
