/*
 * Shows a modal bottom sheet that lists the games of an AchievementSource against a spending
 * budget, under a header giving the budget and a limit 10% above it. gamesSheet works out the
 * budget and its currency once, then hands the budget to every row. Each row is a clickable card
 * built by showGame from an icon, optional labels, the price and an overage line. The overage line
 * compares the game's price with that budget. Tapping a card reports the game's appId through
 * onOpenGame, and closing the sheet goes through onDismissRequest.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package steam.community.ui

import app.model.filter.PriceFormatter
import app.ui.components.showModalBottomSheet
import app.R.string as AppStrings
import steam.payment.AchievementSource
import steam.payment.BudgetGame
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Example: an override of 0, a negative one or 3_000_000_000 is out of range, so both budget() and
 * "USD" are used instead. budgetOverride() is read twice with the same range test, so budget and
 * currency stay paired only while it returns the same value on each call.
 */
@Composable
fun gamesSheet(progress: AchievementSource, onDismissRequest: () -> Unit, onOpenGame: (Int) -> Unit) {
    // An override is only used when it fits into a positive Int
    val budget = progress.budgetOverride()?.takeIf { override ->
        override in 1L..Int.MAX_VALUE
    }?.toInt() ?: progress.budget()
    // The currency comes from progress only when the override above is used. Otherwise amounts
    // are the USD budget and are shown in USD.
    val currencyCode = if (progress.budgetOverride()?.let { it in 1L..Int.MAX_VALUE } == true) progress.currency() else "USD"
    // Example: a budget of 2000 gives a limit of 2000 * 110 / 100 = 2200, worked in Long so a
    // large budget cannot overflow before the cap.
    val limit = withMarginLimit(budget)

    showModalBottomSheet(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = stringResource(AppStrings.budgetGamesTitle),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleLarge,
                )
                // Both amounts use the sheet-level currencyCode, while the rows below format
                // prices with each game's own currencyCode.
                Text(
                    text = stringResource(
                        AppStrings.budgetGamesSummary,
                        PriceFormatter.format(budget, currencyCode),
                        PriceFormatter.format(limit, currencyCode),
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // An empty list shows a centered message in a box at least 168dp tall, so the sheet
            // does not collapse to just the header.
            if (progress.games().isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 168.dp)
                        .padding(horizontal = 20.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(AppStrings.budgetGamesEmpty),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            } else {
                val games = progress.games()
                // The 640dp height cap keeps a long list inside the sheet, where it scrolls on its
                // own.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 640.dp),
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 24.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Rows are keyed by appId, so appIds must be unique within games(), because
                    // LazyColumn rejects duplicate keys. Keying by appId also keeps row state with
                    // the same game if the list order changes.
                    items(
                        count = games.size,
                        key = { index -> games[index].appId },
                        contentType = { null },
                    ) { index ->
                        val game = games[index]
                        // The resolved budget, which may be an override in another currency, is
                        // compared as a plain number with each game's price in its own currency.
                        showGame(game, budget) { onOpenGame(game.appId) }
                    }
                }
            }
        }
    }
}

// Budget plus a 10% margin, capped at Int.MAX_VALUE
fun withMarginLimit(budget: Int): Int =
    (budget.toLong() * 110L / 100L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

/**
 * Lays out one game as a card with a minimum height of 88dp. The icon has a fixed size, and the
 * text column to its right takes the remaining width. Clicking anywhere on the card calls onClick.
 */
@Composable
private fun showGame(game: BudgetGame, budget: Int, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 88.dp),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed 104x58dp icon leaves the rest of the row to the weighted column, so long
            // names wrap instead of pushing the icon out.
            communityGameIcon(game.imageUrl, Modifier.size(104.dp, 58.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                // Names longer than three lines are cut with an ellipsis, so a card grows by at
                // most three title lines.
                Text(
                    text = game.name,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.titleMedium,
                )

                showGameLabels(game)
                showGamePrice(game)

                Text(
                    text = overageText(game, budget),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
private fun showGameLabels(game: BudgetGame) {
    // Returning here avoids drawing an empty Row, with its spacing, when neither label applies.
    if (!game.isFree && game.discount <= 0) {
        return
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Both labels can appear together, for example a free game that also carries a discount
        // value.
        if (game.isFree) {
            budgetLabel(text = stringResource(AppStrings.budgetFreeLabel), highlighted = true)
        }
        if (game.discount > 0) {
            // Example: a discount of 25 shows "-25%".
            budgetLabel(text = "-${game.discount}%", highlighted = false)
        }
    }
}

@Composable
private fun showGamePrice(game: BudgetGame) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The struck-through original price appears only when there is both a positive discount
        // and a known original price. Otherwise only the current price is shown.
        if (game.discount > 0 && game.originalPrice != null) {
            Text(
                text = PriceFormatter.format(game.originalPrice, game.currencyCode),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textDecoration = TextDecoration.LineThrough,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        Text(
            text = PriceFormatter.format(game.price, game.currencyCode),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable
private fun budgetLabel(text: String, highlighted: Boolean) {
    val shape = RoundedCornerShape(8.dp)
    // Highlighted labels, which is only the free label here, use the primary container colors, and
    // others use the neutral surface variant.
    val color = if (highlighted) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant
    val contentColor = if (highlighted) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface
    Surface(
        shape = shape,
        color = color,
        contentColor = contentColor,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * The overage is the amount the price exceeds the budget, clamped at zero. A price at or below the
 * budget shows the no-overage text. Example: price 2500 and budget 2000 give an overage of 500 and
 * 500 * 100.0 / 2000 = 25.0, so "25.0%". The multiplication by 100.0 happens in Double, so large
 * overages do not overflow Int.
 */
@Composable
private fun overageText(game: BudgetGame, budget: Int): String {
    val overage = (game.price - budget).coerceAtLeast(0)
    if (overage == 0) {
        return stringResource(AppStrings.budgetNoOverage)
    }
    // A budget of 0 would divide by zero, so any overage against it is reported as "0.0%".
    val overagePercent = if (budget > 0) {
        // The default locale decides the decimal separator, so the same value may read "25,0" on
        // some devices.
        val formatted = String.format(Locale.getDefault(), "%.1f", overage * 100.0 / budget)
        "$formatted%"
    } else {
        "0.0%"
    }
    return stringResource(
        AppStrings.budgetOverage,
        PriceFormatter.format(overage, game.currencyCode),
        overagePercent,
    )
}
