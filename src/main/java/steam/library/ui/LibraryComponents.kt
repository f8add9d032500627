package steam.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.steam.filter.AchievementFilter
import app.steam.filter.LibraryFilterSelection
import app.steam.filter.OwnershipFilter
import app.steam.filter.PlayStatusFilter
import app.steam.filter.SortOrder
import steam.library.RalleDexFailureReason
import steam.library.RegionalPrice
import steam.library.SteamGame

/** The back arrow of the library top bar. */
@Composable
internal fun TopBarNavigation(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.steam_library_navigation))
    }
}

/** Labels of the library's filled tonal buttons. */
internal object RalleDexButtonContent {
    val regionAction: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.steam_library_text_button_label)) }

    val accountAction: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.steam_library_account_action)) }
}

/** One game of the library list: name, playtime and achievement progress. */
@Composable
internal fun GameCard(game: SteamGame, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(game.name.ifBlank { game.appId.toString() }, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
            Text(formatPlaytime(game.playtime), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            val total = game.achievementsTotal
            if (total != null && total > 0) {
                val unlocked = game.achievementsUnlocked ?: 0
                LinearProgressIndicator(progress = { unlocked.toFloat() / total }, modifier = Modifier.fillMaxWidth())
                Text("$unlocked / $total", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/** Progress of an achievement sync run, or its failure with a retry button. */
@Composable
internal fun SteamAchievementSyncStatus(
    syncing: Boolean,
    completedGames: Int,
    totalGames: Int,
    failureMessage: String?,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (!syncing && failureMessage == null) return
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (syncing) {
            Text(stringResource(R.string.steam_library_sync_progress, completedGames, totalGames), style = MaterialTheme.typography.bodySmall)
            LinearProgressIndicator(progress = { if (totalGames > 0) completedGames.toFloat() / totalGames else 0f }, modifier = Modifier.fillMaxWidth())
        }
        if (failureMessage != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(failureMessage, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                TextButton(onClick = onRetry, enabled = !syncing) { Text(stringResource(R.string.steam_library_text_button_label)) }
            }
        }
    }
}

/** A loading indicator for a library section whose data is still on its way. */
@Composable
internal fun LibrarySection(modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        CircularProgressIndicator(modifier = Modifier.size(32.dp))
    }
}

/** The library list's status: loading, or the failure of the last load with a retry button. */
@Composable
internal fun LibrarySection(sync: RalleDexFailureReason?, loadingLibrary: Boolean, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    when {
        loadingLibrary -> LibrarySection(modifier)
        sync != null -> Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(failureMessage(sync), color = MaterialTheme.colorScheme.error)
            Button(onClick = onRetry) { Text(stringResource(R.string.steam_library_text_button_label)) }
        }
        else -> Text(stringResource(R.string.steam_library_item_header), modifier = modifier, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** The bar of the game selection: how many of the listed games are selected, and a select-all action. */
@Composable
internal fun SelectionBar(
    selection: LibraryFilterSelection,
    selectedCount: Int,
    totalCount: Int,
    onSelectAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.steam_library_selection_count, selectedCount, totalCount), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        if (selection.hasActiveFilters) {
            Text(stringResource(R.string.steam_library_filters_active, selection.countActiveFilters), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
        }
        TextButton(onClick = onSelectAll, enabled = selectedCount < totalCount) { Text(stringResource(R.string.steam_library_select_all)) }
    }
}

/** The library list's filter selection and how to change it. */
class RalleDexGameSection(
    val selection: LibraryFilterSelection,
    val onSelectionChange: (LibraryFilterSelection) -> Unit,
)

/** Filter chips for the ownership, play status and achievement filters and the sort order. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun RalleDexFilters(section: RalleDexGameSection) {
    val selection = section.selection
    FlowRow(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(
            selected = selection.ownership == OwnershipFilter.FAMILY_SHARED,
            onClick = { section.onSelectionChange(selection.copy(ownership = if (selection.ownership == OwnershipFilter.FAMILY_SHARED) OwnershipFilter.ALL else OwnershipFilter.FAMILY_SHARED)) },
            label = { Text(stringResource(R.string.steam_library_chip_label)) },
        )
        FilterChip(
            selected = selection.playStatus == PlayStatusFilter.RECENT,
            onClick = { section.onSelectionChange(selection.copy(playStatus = if (selection.playStatus == PlayStatusFilter.RECENT) PlayStatusFilter.ALL else PlayStatusFilter.RECENT)) },
            label = { Text(stringResource(R.string.steam_library_filter_recent)) },
        )
        FilterChip(
            selected = selection.playStatus == PlayStatusFilter.UNPLAYED,
            onClick = { section.onSelectionChange(selection.copy(playStatus = if (selection.playStatus == PlayStatusFilter.UNPLAYED) PlayStatusFilter.ALL else PlayStatusFilter.UNPLAYED)) },
            label = { Text(stringResource(R.string.steam_library_unplayed_games)) },
        )
        FilterChip(
            selected = selection.achievementStatus == AchievementFilter.PERFECT,
            onClick = { section.onSelectionChange(selection.copy(achievementStatus = if (selection.achievementStatus == AchievementFilter.PERFECT) AchievementFilter.ALL else AchievementFilter.PERFECT)) },
            label = { Text(stringResource(R.string.steam_library_filter_perfect)) },
        )
        FilterChip(
            selected = selection.sortOrder == SortOrder.TOTAL_PLAYTIME,
            onClick = { section.onSelectionChange(selection.copy(sortOrder = if (selection.sortOrder == SortOrder.TOTAL_PLAYTIME) SortOrder.SMART else SortOrder.TOTAL_PLAYTIME)) },
            label = { Text(stringResource(R.string.steam_library_sort_playtime)) },
        )
    }
}

/** Chips choosing whether the unlocked or the pending achievements are listed. */
@Composable
internal fun CompletionFilterRow(filter: CompletionFilter, onSelect: (CompletionFilter) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        CompletionFilter.entries.forEach { entry ->
            FilterChip(
                selected = entry == filter,
                onClick = { onSelect(entry) },
                label = { Text(stringResource(if (entry == CompletionFilter.COMPLETED) R.string.completedLabel else R.string.pendingLabel)) },
            )
        }
    }
}

/** One regional price row: the country, the local price and the yuan price. */
@Composable
internal fun RegionalPriceItem(item: RegionalPrice) {
    Row(modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(item.country, modifier = Modifier.weight(1.0f), style = MaterialTheme.typography.bodyMedium)
        Text(
            if (item.isAvailable) formatCurrency(item.currency, item.amount) else stringResource(R.string.steam_library_price_unavailable),
            modifier = Modifier.weight(1.25f),
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(formatCurrency("CNY", item.amountCny), modifier = Modifier.weight(1.25f), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The failure of a regional price lookup, with a retry button that is disabled while [isSelected]. */
@Composable
internal fun RegionalPriceSection(item: RalleDexFailureReason, isSelected: Boolean, onSelect: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(formatPrice(item), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        Button(onClick = onSelect, enabled = !isSelected, content = RalleDexButtonContent.regionAction)
    }
}

/** A labelled figure of the account summary card. */
@Composable
internal fun statRow(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        Text(value, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
    }
}

/** The headline figure of the account summary card. */
@Composable
internal fun SummaryValue(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
        Text(value, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
    }
}
