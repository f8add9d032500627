/*
 * Builds the review section of a store page: a filter bar, review cards, an optional
 * error-coloured summary, and a button that first expands the list and then pages in more reviews.
 * The list shows three reviews until it is expanded. The expanded flag and the open-sheet flag are
 * saved per app id. The filter sheet edits a private draft of the selection and reports it through
 * onFiltersChanged only when it is applied and differs from the current filters, while fetching is
 * left to the caller through onLoadMore. Helpers at the end format dates, hours and labels and
 * open links from reviews.
 */
package steam.store.ui

import androidx.compose.material.icons.filled.FilterList
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.ui.components.MonicaModalBottomSheet
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import steam.store.model.DatabaseRepository
import app.model.filter.SteamReviewFilterSelection as ReviewFilterSelection
import steam.store.model.ReviewItem
import app.model.filter.ReviewTimeFilter
import app.model.filter.SignFilter

@Composable
fun reviewsSection(
    appId: Int,
    reviews: DatabaseRepository,
    filters: ReviewFilterSelection,
    isLoading: Boolean,
    reviewSummaryText: String?,
    onFiltersChanged: (ReviewFilterSelection) -> Unit,
    onLoadMore: () -> Unit,
    onOpenAuthor: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keying rememberSaveable on appId resets both flags to false when the section shows another
    // app, so a new page starts collapsed with the sheet closed.
    var expanded by rememberSaveable(appId) { newExpandedState() }
    var showFilters by rememberSaveable(appId) { newFilterSheetState() }
    // When collapsed, at most the first three loaded reviews are drawn. With 10 loaded only 3
    // appear, and with 2 loaded both appear.
    val visibleReviews = if (expanded) reviews.list() else reviews.list().take(3)
    // Expansion is offered only while collapsed and only if something would change. With 5 loaded
    // it is offered because 2 are hidden. With 2 loaded and a non-null next() it is also offered.
    // With 2 loaded and next() null it is not.
    val canExpand = !expanded && (reviews.list().size > 3 || reviews.next() != null)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        WelneRexReviewSummarySection(reviews)
        WelneRexReviewFilters(
            filters = filters,
            enabled = !isLoading,
            onClick = { showFilters = true },
        )
        // The bar appears only while nothing is shown yet. Later loads show a spinner inside the
        // paging button instead.
        if (isLoading && reviews.list().isEmpty()) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        visibleReviews.forEach { review ->
            review.reviewCard(expanded, onOpenAuthor)
        }
        // A null or blank summary draws nothing, so callers can pass an empty string to hide it.
        reviewSummaryText?.takeIf { it.isNotBlank() }?.let { summary ->
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
            ) {
                Text(
                    summary,
                    modifier = Modifier.padding(14.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The button shows while collapsed with something to reveal, or while expanded with a
        // non-null next(). When the list is expanded and next() is null, the button is gone.
        if (canExpand || (expanded && reviews.next() != null)) {
            OutlinedButton(
                onClick = {
                    // Expanding first shows the reviews already loaded; fetch more only when none are hidden.
                    if (canExpand) {
                        expanded = true
                        // With 2 loaded and a next() value, expanding alone would reveal nothing
                        // new, so a fetch starts at once. With 5 loaded, expanding only reveals
                        // the hidden 2.
                        if (reviews.list().size <= 3 && reviews.next() != null) onLoadMore()
                    } else {
                        onLoadMore()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                enabled = !isLoading,
            ) {
                // While loading, the button is disabled and shows a small spinner before its
                // label.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(8.dp))
                }
                Text(
                    stringResource(
                        when {
                            // Loading takes precedence, so a collapsed list under load reads as
                            // loading rather than more.
                            isLoading -> R.string.loading
                            canExpand -> R.string.more
                            else -> R.string.loadMore
                        },
                    ),
                )
            }
        }
    }
    // Applying always closes the sheet but calls onFiltersChanged only if the new selection is not
    // equal to the current one. Dismissing throws the draft away.
    if (showFilters) {
        ReviewFilterSheet(
            initialFilters = filters,
            enabled = !isLoading,
            onApply = { newFilters ->
                showFilters = false
                if (newFilters != filters) onFiltersChanged(newFilters)
            },
            onDismiss = { showFilters = false },
        )
    }
}

private fun newExpandedState() = mutableStateOf(false)

private fun newFilterSheetState() = mutableStateOf(false)

/**
 * The input is in seconds and is multiplied by 1000L to get Date's milliseconds, keeping the
 * product in Long. It is formatted in the default locale's medium date style.
 */
private fun formatDate(atEpochSeconds: Long): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(atEpochSeconds * 1000L))

/**
 * Uses the device locale, so 1.5 may be shown with a comma as the decimal separator.
 */
private fun formatOneDecimal(value: Float): String =
    "%.1f".format(Locale.getDefault(), value)

// Only web and Steam links are opened.
internal fun Context.launchUrl(url: String) {
    val uri = runCatching { Uri.parse(url) }
        .getOrNull() ?: return
    // Lower-casing with Locale.ROOT lets HTTPS or STEAM match the allow list on any device locale.
    // A URI without a scheme gives null, which fails the check and returns.
    val scheme = uri.scheme?.lowercase(Locale.ROOT)
    if (scheme !in setOf("http", "https", "steam")) return
    // Any exception from startActivity, such as no app handling the link, is caught and dropped
    // rather than propagated.
    runCatching {
        startActivity(
            Intent(Intent.ACTION_VIEW, uri).apply {
                // The BROWSABLE category restricts the target to activities that accept links
                // opened this way.
                addCategory(Intent.CATEGORY_BROWSABLE)
            },
        )
    }
}

@Composable
private fun ReviewItem.buildReviewMetadata(): String {
    // Minutes become fractional hours, so 95 minutes gives 1.583, which is formatted as 1.6.
    val playedHours = playedMinutes / 60f
    val totalHours = totalMinutes / 60f
    // If both counts are positive, both are shown. If only played time is positive, it is shown
    // alone. If played time is zero, the no-playtime text appears even when the total is positive.
    return when {
        playedMinutes > 0 && totalMinutes > 0 -> stringResource(
            R.string.hoursBoth,
            formatOneDecimal(playedHours),
            formatOneDecimal(totalHours),
        )
        playedMinutes > 0 -> stringResource(
            R.string.hoursPlayed,
            formatOneDecimal(playedHours),
        )
        else -> stringResource(R.string.noPlaytime)
    }
}

@Composable
private fun ReviewFilterSelection.buildFilterSummary(): String =
    "${sentiment.buildSentimentLabel()} · ${time.buildTimeLabel()}"

@Composable
internal fun SignFilter.buildSentimentLabel(): String = stringResource(
    when (this) {
        SignFilter.ALL -> R.string.sentimentAll
        SignFilter.POSITIVE -> R.string.sentimentPositive
        SignFilter.NEGATIVE -> R.string.sentimentNegative
    },
)

@Composable
internal fun ReviewTimeFilter.buildTimeLabel(): String = stringResource(
    when (this) {
        // This is exhaustive over ReviewTimeFilter in the same way, so a new time window also
        // needs a label here.
        ReviewTimeFilter.ALL_TIME -> R.string.timeAll
        ReviewTimeFilter.RECENT_30_DAYS -> R.string.timeRecent
    },
)

@Composable
internal fun reviewLabel(text: String) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.secondaryContainer,
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    ) {
        Text(
            text,
            modifier = Modifier.padding(horizontal = 9.dp, vertical = 5.dp),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Composable
internal fun reviewChoiceChipWrapper(
    selected: Boolean,
    enabled: Boolean,
    label: String,
    onClick: () -> Unit,
) {
    // The check icon appears only on the selected chip, and the label is kept to one line so chips
    // stay compact in the flow row.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label, maxLines = 1) },
        enabled = enabled,
        leadingIcon = if (selected) {
            { Icon(Icons.Default.Check, contentDescription = null) }
        } else {
            null
        },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SteamReviewChoiceGroup(
    title: String,
    content: @Composable FlowRowScope.() -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelLarge,
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = content,
        )
    }
}

@Composable
private fun WelneRexReviewFilters(
    filters: ReviewFilterSelection,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The default selection uses neutral surface colours, and any other selection switches to
    // primary-container colours to mark filters as active. The bar is disabled while loading.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(18.dp),
        color = if (filters.isDefault) MaterialTheme.colorScheme.surfaceContainer else MaterialTheme.colorScheme.primaryContainer,
        contentColor = if (filters.isDefault) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onPrimaryContainer,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Default.FilterList,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Text(
                stringResource(R.string.filters),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                filters.buildFilterSummary(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ReviewFilterSheet(
    initialFilters: ReviewFilterSelection,
    enabled: Boolean,
    onApply: (ReviewFilterSelection) -> Unit,
    onDismiss: () -> Unit,
) {
    // The draft is keyed on initialFilters. If the applied filters change while the sheet is open,
    // the draft restarts from them. Edits stay local until the confirm button is pressed.
    val filters = remember(initialFilters) { mutableStateOf(initialFilters) }

    MonicaModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        stringResource(R.string.filters),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        filters.value.buildFilterSummary(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // Reset only replaces the draft with a default-constructed selection and does not
                // apply it. It is disabled while loading or when the draft already reports
                // isDefault.
                TextButton(
                    onClick = { filters.value = ReviewFilterSelection() },
                    modifier = Modifier.heightIn(min = 48.dp),
                    enabled = enabled && !filters.value.isDefault,
                ) {
                    Text(stringResource(R.string.reset))
                }
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                SteamReviewChoiceGroup(stringResource(R.string.sentiment)) {
                    // Both chip rows and the confirm button share the same draft state object.
                    // That is how chip taps reach the value passed to onApply.
                    drawSentimentChoices(enabled, filters)
                }
                SteamReviewChoiceGroup(stringResource(R.string.posted)) {
                    drawTimeChoices(enabled, filters)
                }
            }
            Surface(
                color = MaterialTheme.colorScheme.surfaceContainer,
                tonalElevation = 2.dp,
            ) {
                drawApplyFiltersButton(onApply, filters, enabled)
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ReviewItem.reviewCard(
    expanded: Boolean,
    onOpenAuthor: (String) -> Unit,
) {
    val context = LocalContext.current
    // A recommended review uses primary colours, and a not-recommended one uses error colours, for
    // both the icon circle and the verdict text.
    val accent = if (recommended) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
    val accentContainer = if (recommended) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.errorContainer
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Surface(
                    shape = CircleShape,
                    color = accentContainer,
                    contentColor = accent,
                ) {
                    drawReviewCardIcon(recommended)
                }
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            stringResource(if (recommended) R.string.recommended else R.string.notRecommended),
                            modifier = Modifier.weight(1f),
                            color = accent,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // A zero or negative timestamp hides the date instead of showing the epoch
                        // date.
                        createdAt.takeIf { it > 0L }?.let { timestamp ->
                            Text(
                                formatDate(timestamp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                    Text(
                        buildReviewMetadata(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            SelectionContainer {
                // SelectionContainer lets the user select and copy the body. Here, this@reviewCard
                // names the ReviewItem receiver rather than the enclosing layout scope.
                drawClickableText(this@reviewCard, context, expanded)
            }
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // This FlowRow uses 8dp vertical spacing, so badges that wrap to a new line stay
                // clearly separated.
                drawReviewCardTags(votesUp, funny, early, refund)
            }
            // The author button appears only for a non-blank id, and the raw id is passed to
            // onOpenAuthor unchanged.
            if (authorSteamId.isNotBlank()) {
                TextButton(
                    onClick = { onOpenAuthor(authorSteamId) },
                    modifier = Modifier
                        .align(Alignment.End)
                        .heightIn(min = 48.dp),
                ) {
                    Text(stringResource(R.string.openAuthor))
                }
            }
        }
    }
}
