/*
 * Draws a card that summarizes the positive and negative reviews from a repository.
 * WelneRexReviewSummarySection pairs each non-null summary with a localized label, draws nothing
 * if neither exists, and otherwise places the metrics in a rounded surface, either stacked with
 * dividers or side by side depending on the width. Each metric is drawn by SteamReviewMetric. It
 * uses the two score helpers to pick an accent color and a sentiment string, then shows the
 * positive percentage, a progress bar and the formatted counts.
 */
package steam.store.ui

import app.R.string as AppStrings
import steam.store.model.DatabaseRepository
import app.model.filter.SteamReviewSummary as ReviewSummary
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.text.NumberFormat

@Composable
private fun SteamReviewMetric(label: String, summary: ReviewSummary, modifier: Modifier = Modifier) {
    // The same accent colors both the sentiment text and the progress bar, so a metric's color
    // always matches its sentiment.
    val accent = steamReviewAccent(summary.score)
    // The integer formatter uses the default locale's grouping, so in a US locale 12345 becomes
    // "12,345". It is created again on every recomposition.
    val numberFormat = NumberFormat.getIntegerInstance()
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = steamReviewSentiment(summary.score),
            style = MaterialTheme.typography.titleMedium,
            color = accent,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Text(
            text = stringResource(AppStrings.steam_review_positive_percent, summary.positivePercent),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
        )
        // The percentage is scaled to the indicator's 0 to 1 range, so 87 gives 0.87.
        LinearProgressIndicator(
            progress = { summary.positivePercent / 100f },
            modifier = Modifier.fillMaxWidth(),
            color = accent,
            trackColor = MaterialTheme.colorScheme.surfaceContainerHighest,
        )
        // Positive and total counts go through the same formatter, so both use the same digit
        // grouping.
        Text(
            text = stringResource(
                AppStrings.steam_review_positive_count,
                numberFormat.format(summary.positive),
                numberFormat.format(summary.total),
            ),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
        )
    }
}

@Composable
fun WelneRexReviewSummarySection(reviews: DatabaseRepository, modifier: Modifier = Modifier) {
    // The list order fixes the display order: the positive metric comes before the negative one. A
    // null summary yields a null pair, and listOfNotNull drops it.
    val metrics = listOfNotNull(
        reviews.getPositiveSummary()?.let { stringResource(AppStrings.steam_reviews_positive_title) to it },
        reviews.getNegativeSummary()?.let { stringResource(AppStrings.steam_reviews_negative_title) to it },
    )
    // Returning here skips the section title as well, so a repository with no summaries leaves no
    // trace in the layout.
    if (metrics.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start, modifier = modifier) {
        Text(
            text = stringResource(AppStrings.steam_reviews_title),
            modifier = Modifier.padding(start = 2.dp, top = 10.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceContainerLow,
        ) {
            // Padding comes before the constraint box, so maxWidth is the inner width. A
            // 390dp-wide surface gives 358dp, which is under the 360dp threshold.
            BoxWithConstraints(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // Stack the metrics on narrow widths, otherwise place them side by side.
                val showVertical = maxWidth < 360.dp && metrics.size > 1
                // A single metric always takes the row path, even on a narrow screen, and fills
                // the width through its weight.
                if (showVertical) {
                    Column(verticalArrangement = Arrangement.spacedBy(14.dp), horizontalAlignment = Alignment.Start) {
                        metrics.forEachIndexed { index, metric ->
                            SteamReviewMetric(label = metric.first, summary = metric.second, modifier = Modifier.fillMaxWidth())
                            // A divider goes only between metrics, never after the last one, so
                            // two metrics get exactly one divider.
                            if (index < metrics.lastIndex) {
                                HorizontalDivider()
                            }
                        }
                    }
                } else {
                    // Each metric gets weight(1f), so two metrics split the width left after the
                    // 20dp gap equally.
                    Row(horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Top) {
                        metrics.forEach { metric ->
                            SteamReviewMetric(label = metric.first, summary = metric.second, modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

// Scores 1 to 4, score 5 and all others each get their own accent color.
@Composable
private fun steamReviewAccent(score: Int): Color = when (score) {
    in 1..4 -> MaterialTheme.colorScheme.error
    5 -> MaterialTheme.colorScheme.tertiary
    else -> MaterialTheme.colorScheme.primary
}

/**
 * Each score from 1 to 9 maps to its own sentiment string. Any other value, such as 0 or 10, falls
 * back to steam_review_score_none.
 */
@Composable
private fun steamReviewSentiment(score: Int): String = stringResource(
    when (score) {
        9 -> AppStrings.steam_review_score_9
        8 -> AppStrings.steam_review_score_8
        7 -> AppStrings.steam_review_score_7
        6 -> AppStrings.steam_review_score_6
        5 -> AppStrings.steam_review_score_5
        4 -> AppStrings.steam_review_score_4
        3 -> AppStrings.steam_review_score_3
        2 -> AppStrings.steam_review_score_2
        1 -> AppStrings.steam_review_score_1
        else -> AppStrings.steam_review_score_none
    }
)
