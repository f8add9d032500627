/*
 * Renders a twelve-month play-activity heat map from a SteamPlayActivityHistory. The history's
 * days are parsed into a map keyed by date. Each cell up to today is tinted by its share of the
 * busiest day's minutes. Long-pressing a played day stores it in selectedDay, which opens a bottom
 * sheet listing that day's games with their artwork and playtimes. Arrow buttons scroll one month
 * at a time, kept inside the range that ends at the current month. Artwork loads asynchronously by
 * trying several URLs in turn, with a generic icon shown until one succeeds.
 */
package steam.heatmap

import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.Games
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight

import steam.analytics.PlayActivityDay
import steam.analytics.PlayActivityGame
import steam.analytics.SteamPlayActivityHistory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import artwork.loadPlayArtworkImage
import com.kizitonwose.calendar.compose.HeatMapCalendar
import com.kizitonwose.calendar.compose.heatmapcalendar.rememberHeatMapCalendarState
import fonts.appFontFamily
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

/**
 * Draws a 44dp rounded tile with the game's artwork, or a generic games icon while loading or when
 * none of the candidate URLs yields an image.
 */
@Composable
private fun SteamPlayActivityGameIcon(game: PlayActivityGame) {
    val context = LocalContext.current
    // Artwork sources in order of preference; the first one that loads is shown.
    val candidates = remember(game.appId, game.iconHash, game.headerImageUrl) {
        // The icon-hash URL and the header URL are added only when non-blank, and the capsule URL
        // is always added last as a fallback. distinct() drops repeats, such as a header URL equal
        // to the capsule URL, so no URL is fetched twice.
        buildList {
            game.iconHash.takeIf { it.isNotBlank() }?.let { iconHash ->
                add("https://media.steampowered.com/steamcommunity/public/images/apps/${game.appId}/$iconHash.jpg")
            }
            game.headerImageUrl.takeIf { it.isNotBlank() }?.let(::add)
            add("https://cdn.cloudflare.steamstatic.com/steam/apps/${game.appId}/capsule_184x69.jpg")
        }.distinct()
    }
    // Restarts when the candidate list changes. URLs are tried one after another and the loop
    // stops at the first non-null bitmap. If every load returns null, value is never assigned.
    val icon by produceState<ImageBitmap?>(initialValue = null, candidates) {
        candidates.firstNotNullOfOrNull { url -> loadPlayArtworkImage(context, url) }?.let { value = it }
    }
    Surface(
        modifier = Modifier.size(44.dp),
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
    ) {
        // A delegated property cannot be smart-cast, so the non-null check is repeated with
        // requireNotNull below.
        if (icon != null) {
            Image(
                bitmap = requireNotNull(icon),
                contentDescription = game.gameName,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = Icons.Rounded.Games,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                )
            }
        }
    }
}

/**
 * Splits minutes into hours and leftover minutes, dropping the hour part when it is zero. For
 * example, 135 gives "2h 15m", 60 gives "1h 0m", 45 gives "45m" and 0 gives "0m".
 */
private fun formatPlayTime(minutes: Int): String {
    val hours = minutes / 60
    val remaining = minutes % 60
    return if (hours > 0) "${hours}h ${remaining}m" else "${remaining}m"
}

/**
 * Modal sheet showing one day's long-form date, its total playtime and one row per game.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SteamPlayDaySheet(day: PlayActivityDay, onDismiss: () -> Unit) {
    // Expects an ISO yyyy-MM-dd string. Days reaching this sheet from the heat map come from the
    // map built in SteamPlayHeatMapCard, where this same parse already succeeded.
    val date = remember(day.date) { LocalDate.parse(day.date) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            Text(
                text = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily(),
                ),
            )
            Text(
                text = stringResource(R.string.steam_play_day_total, formatPlayTime(day.totalMinutes)),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            // Games appear in the order day.games holds them; no sorting is done here.
            day.games.forEach { game ->
                ListItem(
                    headlineContent = {
                        Text(
                            text = game.gameName,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    },
                    leadingContent = { SteamPlayActivityGameIcon(game) },
                    trailingContent = {
                        Text(
                            text = formatPlayTime(game.minutes),
                            style = MaterialTheme.typography.labelLarge.copy(
                                fontWeight = FontWeight.Bold,
                                fontFamily = appFontFamily(),
                                fontFeatureSettings = "tnum",
                            ),
                        )
                    },
                    colors = ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
                )
            }
        }
    }
}

/**
 * A null history is treated like an empty one: the grid still renders, but every past day is
 * unplayed.
 */
@Composable
fun SteamPlayHeatMapCard(history: SteamPlayActivityHistory?, modifier: Modifier = Modifier) {
    // Remembered once, so "today" does not roll over at midnight while this composable stays in
    // composition.
    val today = remember { LocalDate.now() }
    val currentMonth = remember(today) { YearMonth.from(today) }
    // Eleven months back plus the current one gives twelve months. For a current month of June,
    // the range starts at July of the previous year.
    val firstMonth = remember(currentMonth) { currentMonth.minusMonths(11) }
    val state = rememberHeatMapCalendarState(
        startMonth = firstMonth,
        endMonth = currentMonth,
        firstVisibleMonth = currentMonth,
        firstDayOfWeek = DayOfWeek.MONDAY,
    )
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    // Entries whose date fails to parse are dropped instead of throwing. If two entries share a
    // date, toMap keeps the later one.
    val days = remember(history?.days) {
        history?.days.orEmpty().mapNotNull { day -> runCatching { LocalDate.parse(day.date) to day }.getOrNull() }.toMap()
    }
    // Floored at 1, so an empty map or all-zero totals never cause a division by zero in the
    // progress calculation below.
    val maxMinutes = remember(days) { days.values.maxOfOrNull { day -> day.totalMinutes }?.coerceAtLeast(1) ?: 1 }
    // While non-null, the day sheet is shown at the end of this function.
    var selectedDay by remember { mutableStateOf<PlayActivityDay?>(null) }

    SteamAnalyticsCard(
        title = stringResource(R.string.steam_play_heatmap_title),
        modifier = modifier,
        icon = Icons.Rounded.CalendarMonth,
        actions = {
            IconButton(onClick = {
                val target = state.firstVisibleMonth.yearMonth.minusMonths(1)
                scope.launch { state.animateScrollToMonth(maxOf(firstMonth, target)) }
            }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            IconButton(onClick = {
                val target = state.firstVisibleMonth.yearMonth.plusMonths(1)
                scope.launch { state.animateScrollToMonth(minOf(currentMonth, target)) }
            }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        },
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Weekday labels, offset to line up with the calendar rows below the month header.
            Column(Modifier.padding(top = 26.dp)) {
                // values() runs from Monday to Sunday, matching the MONDAY first day given to the
                // calendar state. The first and last labels get larger outer corners, so the
                // column reads as one pill.
                DayOfWeek.values().forEachIndexed { index, dayOfWeek ->
                    val shape = when (index) {
                        0 -> RoundedCornerShape(14.dp, 14.dp, 4.dp, 4.dp)
                        DayOfWeek.values().lastIndex -> RoundedCornerShape(4.dp, 4.dp, 14.dp, 14.dp)
                        else -> RoundedCornerShape(4.dp)
                    }
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                            .size(28.dp)
                            .background(MaterialTheme.colorScheme.surfaceContainerHigh, shape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault()),
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
            HeatMapCalendar(
                modifier = Modifier
                    .weight(1f)
                    .background(MaterialTheme.colorScheme.surfaceContainerLow, MaterialTheme.shapes.medium),
                state = state,
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 6.dp),
                dayContent = { day, _ ->
                    if (day.date <= today) {
                        val playDay = days[day.date]
                        // Fraction of the busiest day's total, from 0 to 1.
                        val progress = (playDay?.totalMinutes ?: 0).toFloat() / maxMinutes
                        val description = playDay?.let {
                            "${day.date}, ${formatPlayTime(it.totalMinutes)}"
                        } ?: day.date.toString()
                        // Played days map progress into an alpha between 0.24 and 1. With a
                        // 200-minute maximum, a 50-minute day gives progress 0.25 and alpha 0.25 ×
                        // 0.76 + 0.24 = 0.43. A played day with 0 minutes still gets 0.24 and
                        // stays distinct from the grey of unplayed days.
                        Box(
                            Modifier
                                .padding(1.dp)
                                .size(28.dp)
                                .clip(MaterialTheme.shapes.extraSmall)
                                .background(
                                    if (playDay == null) MaterialTheme.colorScheme.surfaceContainerHighest
                                    else MaterialTheme.colorScheme.primary.copy(
                                        alpha = (progress * 0.76f + 0.24f).coerceIn(0.24f, 1f),
                                    ),
                                )
                                .semantics { contentDescription = description }
                                // A long press on a day with playtime opens its details.
                                .combinedClickable(
                                    onLongClick = if (playDay != null) {
                                        {
                                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                            // Assigning the state recomposes the card, and the
                                            // sheet at the bottom appears for this day.
                                            selectedDay = playDay
                                        }
                                    } else {
                                        null
                                    },
                                    onClick = {},
                                ),
                        )
                    } else {
                        Spacer(Modifier.padding(1.dp).size(28.dp))
                    }
                },
                monthHeader = { month ->
                    Text(month.yearMonth.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()))
                },
            )
        }
        // Hint text below the grid, from a string resource.
        Text(
            text = stringResource(R.string.steam_play_heatmap_hint),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    // Dismissing the sheet clears selectedDay, which removes the sheet from composition.
    selectedDay?.let { day -> SteamPlayDaySheet(day, onDismiss = { selectedDay = null }) }
}
