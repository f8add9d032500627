/*
 * Provides composable lambdas that fill slots in the play heat map. Two show icons for empty
 * states with localized content descriptions, and one draws a month label inside a column from a
 * CalendarMonth.
 */
package steam.heatmap

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.EventNote
import androidx.compose.material.icons.automirrored.outlined.HelpOutline

import app.R.string as AppStrings
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.kizitonwose.calendar.core.CalendarMonth
import java.time.format.TextStyle
import java.util.Locale
import theme.AppPalette

/**
 * Unlike the card's badge icon, this one has a content description, so screen readers announce it.
 */
internal val HeatMapEmptyIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Outlined.EventNote, stringResource(AppStrings.heat_map_empty_icon_description))
}

internal val HeatMapEmptyMessage: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Outlined.HelpOutline, stringResource(AppStrings.heat_map_empty_message_description))
}

/**
 * The label joins the short month name, taken in the JVM default locale, a space and the year; an
 * English locale gives a three-letter month name followed by the four-digit year.
 */
internal val HeatMapMonthLabel: @Composable ColumnScope.(CalendarMonth) -> Unit = { month ->
    val label = month.yearMonth.month
        .getDisplayName(TextStyle.SHORT, Locale.getDefault()) + " " + month.yearMonth.year
    Text(
        text = label,
        modifier = Modifier.padding(Dp(4f), Dp(3f)),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Medium, fontFamily = AppPalette.defaultFontFamily())
    )
}
