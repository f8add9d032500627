/*
 * Renders the tag section of a filter sheet as a card. Its header holds a button that flips the
 * expanded flag, and its body depends on that flag. Three MutableState holders are shared with the
 * caller: expandedState picks the body, queryState backs the search field, and filterState holds
 * the selected tag keys that every chip reads and replaces. When the section is expanded, its
 * chips come from tagOptions. When it is collapsed, they come from selectedTagOptions, a list
 * fixed at construction and not derived from filterState.
 */
package filtersheet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import filters.TagOption
import androidx.compose.runtime.MutableState as a1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.foundation.layout.ColumnScope as H_2
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope as f_2
import androidx.compose.ui.unit.dp

/**
 * Implements a composable function of the lazy item scope, so an instance can be passed as item
 * content. The two option lists are fixed per instance, while the three state holders are read at
 * composition and at click time.
 */
internal class ItemSectionLambda(
    private val expandedState: a1_2<Boolean>,
    private val queryState: a1_2<String>,
    private val selectedTagOptions: List<TagOption>,
    private val tagOptions: List<TagOption>,
    private val filterState: a1_2<filters.PriceFilterState>,
) : @Composable (f_2) -> Unit {

    @Composable
    override fun invoke(item: f_2) {
            WelneRexAdvancedFilterSheetKt.FilterSectionCard(
                stringResource(AppStrings.tagSectionTitle),
                { toggleButton() },
                { renderFilterCard(this) },
            )
    }

    @Composable
    private fun toggleButton() {
            // The flag is read when the button is clicked, so each click inverts the current
            // value: false becomes true, and the next click sets it back to false.
            val toggle = {
                    WelneRexAdvancedFilterSheetKt.setExpanded(
                        expandedState,
                        !WelneRexAdvancedFilterSheetKt.isExpanded(expandedState),
                    )
                }
            // The 48 dp minimum keeps the button at least that tall even when its text and icon
            // are smaller.
            TextButton(
                toggle,
                Modifier.heightIn(min = 48.dp),
            ) {
                            // The label and the icon read the same flag, so they switch together.
                            // Expanded shows collapseTags with ExpandLess, and collapsed shows
                            // expandTags with ExpandMore.
                            Text(
                                stringResource(
                                    if (WelneRexAdvancedFilterSheetKt.isExpanded(expandedState)) AppStrings.collapseTags else AppStrings.expandTags,
                                ),
                            )
                            // The content description is null, so the text beside the icon is the
                            // only label for the button.
                            Icon(
                                if (WelneRexAdvancedFilterSheetKt.isExpanded(expandedState)) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                                null,
                            )
            }
    }

    /**
     * Always draws the hint first and then one body chosen by the expanded flag and by whether
     * selectedTagOptions is empty. An expanded section shows the search field and all of
     * tagOptions even when nothing is selected.
     */
    @Composable
    private fun renderFilterCard(card: H_2) {
            val hint = stringResource(AppStrings.tagSectionHint)
            val theme = MaterialTheme
            val style = theme.typography.bodySmall
            Text(hint, color = theme.colorScheme.onSurfaceVariant, style = style)
            // The three bodies are exclusive.
            if (WelneRexAdvancedFilterSheetKt.isExpanded(expandedState)) {
                // The field shows the value read from queryState on each composition rather than
                // keeping its own text.
                val queryText = WelneRexAdvancedFilterSheetKt.query(queryState)
                val m = Modifier.fillMaxWidth()
                    // Every edit passes the full text to updateQuery.
                val onQuery = { text: String -> WelneRexAdvancedFilterSheetKt.updateQuery(queryState, text) }
                // singleLine keeps the query on one line. The label and the leading icon are
                // shared lambdas from FilterSheetLambdas.
                OutlinedTextField(
                    queryText,
                    onQuery,
                    m,
                    label = FilterSheetLambdas.searchFieldLabel,
                    leadingIcon = FilterSheetLambdas.searchFieldIcon,
                    singleLine = true,
                )
                val arrangement = Arrangement
                FlowRow(
                    horizontalArrangement = arrangement.spacedBy(8.dp),
                    verticalArrangement = arrangement.spacedBy(4.dp),
                ) {
                                // Draws one chip for each entry in tagOptions, in list order.
                                for (tag in tagOptions) {
                                    val label = tag.label
                                    // A chip is selected when its key is in selectedTags, so two
                                    // options with the same key show and toggle together.
                                    val selected = WelneRexAdvancedFilterSheetKt.state(filterState).selectedTags.contains(tag.key)
                                    // The click copies the current state, replaces only
                                    // selectedTags with toggleItem's result for this key, and
                                    // stores it through setState. The state is read at click time,
                                    // so earlier clicks are not lost.
                                    val onClick = {
                                            WelneRexAdvancedFilterSheetKt.setState(
                                                filterState,
                                                WelneRexAdvancedFilterSheetKt.state(filterState).copy(
                                                    selectedTags = WelneRexAdvancedFilterSheetKt.toggleItem(
                                                        WelneRexAdvancedFilterSheetKt.state(filterState).selectedTags,
                                                        tag.key,
                                                    ),
                                                ),
                                            )
                                        }
                                    WelneRexAdvancedFilterSheetKt.FilterChip(label, selected, onClick)
                                }
                }
            } else if (selectedTagOptions.isEmpty()) {
                val emptyText = stringResource(AppStrings.noSelectedTags)
                val emptyStyle = theme.typography.bodyMedium
                Text(emptyText, color = theme.colorScheme.onSurfaceVariant, style = emptyStyle)
            } else {
                val arrangement = Arrangement
                FlowRow(
                    horizontalArrangement = arrangement.spacedBy(8.dp),
                    verticalArrangement = arrangement.spacedBy(4.dp),
                ) {
                                // Selected tags are shown as selected chips; a click removes the tag.
                                for (option in selectedTagOptions) {
                                    val label = option.label
                                    // Removal uses Set minus on the current selectedTags. For
                                    // example, {"a","b"} minus "b" gives {"a"}, and a key that is
                                    // already absent leaves the set unchanged.
                                    val onClick = {
                                            WelneRexAdvancedFilterSheetKt.setState(
                                                filterState,
                                                WelneRexAdvancedFilterSheetKt.state(filterState).copy(
                                                    selectedTags = { tags: Set<String>, key: String -> tags - key }(
                                                        WelneRexAdvancedFilterSheetKt.state(filterState).selectedTags,
                                                        option.key,
                                                    ),
                                                ),
                                            )
                                        }
                                    // These chips pass true for selected directly instead of
                                    // checking filterState, so their look follows
                                    // selectedTagOptions.
                                    WelneRexAdvancedFilterSheetKt.FilterChip(label, true, onClick)
                                }
                }
            }
    }
}
