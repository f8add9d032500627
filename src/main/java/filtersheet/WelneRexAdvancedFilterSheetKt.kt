package filtersheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.model.filter.PriceFormatter
import app.ui.components.MonicaModalBottomSheet
import filters.OptionSectionData
import filters.PriceFilterState
import androidx.compose.material3.FilterChip as MaterialFilterChip

/**
 * The store's advanced filter sheet and its parts, under the name that its item pieces ([SectionItemLambda],
 * [ItemSectionLambda]) and badges ([TagBadgeLambda], [TagBadgeCountLambda]) call them by.
 */
object WelneRexAdvancedFilterSheetKt {
    /**
     * The browse list's price limit, genres and tags as a draft: chip taps change only the draft, Apply hands it to
     * [onApply], dismissing drops it. The genres and tags come from [metadata] (null while it loads or when it could
     * not be read: [onReload] asks again); the price stops from it too, in the major unit of [currencyCode].
     */
    @OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
    @Composable
    fun WelneRexAdvancedFilterSheet(
        initialFilters: PriceFilterState,
        metadata: OptionSectionData?,
        loading: Boolean,
        currencyCode: String?,
        onReload: () -> Unit,
        onApply: (PriceFilterState) -> Unit,
        onDismiss: () -> Unit,
    ) {
        val filterState = remember(initialFilters) { mutableStateOf(initialFilters) }
        val expandedState = remember { mutableStateOf(false) }
        val queryState = remember { mutableStateOf("") }
        val tags = metadata?.tags.orEmpty()
        val selectedTagOptions = tags.filter { it.key in state(filterState).selectedTags }
        val text = query(queryState).trim()
        val tagOptions = if (text.isEmpty()) tags else tags.filter { it.label.contains(text, ignoreCase = true) }
        MonicaModalBottomSheet(onDismissRequest = onDismiss) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.store_filter_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                IconButton(onClick = onDismiss, content = WelneRexAdvancedFilterSheetComposables.sheetIconContent)
            }
            LazyColumn(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                item {
                    FilterSectionCard(stringResource(R.string.store_filter_price)) {
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            val price = state(filterState).maxPrice
                            val choose = { value: String? -> setState(filterState, state(filterState).copy(maxPrice = value)) }
                            FilterChip(stringResource(R.string.store_filter_any_price), price == null) { choose(null) }
                            FilterChip(stringResource(R.string.steam_freebie_price_free), price == "free") { choose("free") }
                            metadata?.priceStops.orEmpty().forEach { stop ->
                                val label = if (currencyCode.isNullOrBlank()) stop.toString() else PriceFormatter.format(stop * 100L, currencyCode)
                                FilterChip(stringResource(R.string.store_filter_price_under, label), price == stop.toString()) { choose(stop.toString()) }
                            }
                        }
                    }
                }
                when {
                    metadata == null && loading -> item(content = WelneRexAdvancedFilterSheetComposables.itemContent)
                    metadata == null -> item {
                        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(stringResource(R.string.store_filter_failed), color = MaterialTheme.colorScheme.error)
                            FilledTonalButton(onClick = onReload, content = WelneRexAdvancedFilterSheetComposables.filledTonalButtonContent)
                        }
                    }
                    else -> {
                        if (metadata.options.isNotEmpty()) item { SectionItemLambda(metadata, filterState)(this) }
                        if (tags.isNotEmpty()) item { ItemSectionLambda(expandedState, queryState, selectedTagOptions, tagOptions, filterState)(this) }
                    }
                }
            }
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            ) {
                TextButton(onClick = onDismiss, content = WelneRexAdvancedFilterSheetComposables.textButtonContent)
                OutlinedButton(onClick = { setState(filterState, PriceFilterState()) }, content = WelneRexAdvancedFilterSheetComposables.outlinedButtonContent)
                Button(onClick = { onApply(state(filterState)) }, content = WelneRexAdvancedFilterSheetComposables.buttonContent)
            }
        }
    }

    /** A section of the sheet: its [title], an optional [trailing] control beside it, then its [content]. */
    @Composable
    fun FilterSectionCard(title: String, trailing: (@Composable () -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
        ) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                    trailing?.invoke()
                }
                content()
            }
        }
    }

    /** A choice of the sheet; a chosen one carries a check mark. */
    @Composable
    fun FilterChip(label: String, selected: Boolean, onClick: () -> Unit) {
        MaterialFilterChip(
            selected = selected,
            onClick = onClick,
            label = { Text(label) },
            leadingIcon = if (selected) WelneRexAdvancedFilterSheetComposables.leadingIconContent else null,
        )
    }

    /** The chosen filters as badges: the first [maxVisible] names, then how many more there are. */
    @Composable
    fun WelneRexTagBadges(tags: List<String>, modifier: Modifier = Modifier, maxVisible: Int = 3) {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            val shape = RoundedCornerShape(8.dp)
            tags.take(maxVisible).forEach { tag ->
                Surface(shape = shape, color = MaterialTheme.colorScheme.secondaryContainer) { TagBadgeLambda(tag)() }
            }
            if (tags.size > maxVisible) {
                Surface(shape = shape, color = MaterialTheme.colorScheme.tertiaryContainer) { TagBadgeCountLambda(tags.size - maxVisible)() }
            }
        }
    }

    fun state(filterState: MutableState<PriceFilterState>): PriceFilterState = filterState.value

    fun setState(filterState: MutableState<PriceFilterState>, value: PriceFilterState) {
        filterState.value = value
    }

    fun isExpanded(expandedState: MutableState<Boolean>): Boolean = expandedState.value

    fun setExpanded(expandedState: MutableState<Boolean>, value: Boolean) {
        expandedState.value = value
    }

    fun query(queryState: MutableState<String>): String = queryState.value

    fun updateQuery(queryState: MutableState<String>, text: String) {
        queryState.value = text
    }

    /** [items] with [key] taken out when it is in, put in when it is not. */
    fun toggleItem(items: Set<String>, key: String): Set<String> = if (key in items) items - key else items + key
}

/** The tag search field's label and icon. */
internal object FilterSheetLambdas {
    val searchFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.store_filter_tag_search)) }

    val searchFieldIcon: @Composable () -> Unit = WelneRexAdvancedFilterSheetComposables.iconButtonContent
}
