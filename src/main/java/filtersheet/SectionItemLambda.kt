/*
 * Renders the genre section as a card with no header action and a horizontally scrolling row of
 * chips, one per option in the section. Each chip checks selectedGenres in the shared filterState
 * to decide whether it is selected. A click writes back a copied state whose selectedGenres is
 * toggleItem's result for that option's key. The row content lambda is rebuilt only when the
 * section object or the state holder changes.
 */
package filtersheet

import filters.FilterOption
import filters.OptionSectionData
import androidx.compose.runtime.MutableState as a1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope as P_2
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyItemScope as f_2

internal class SectionItemLambda(
    private val section: OptionSectionData,
    private val filterState: a1_2<filters.PriceFilterState>,
) : @Composable (f_2) -> Unit {
    @Composable
    override fun invoke(item: f_2) {
            // This card receives null where the tag section passes its toggle button, so it has no
            // header action.
            WelneRexAdvancedFilterSheetKt.FilterSectionCard(
                stringResource(AppStrings.genreSectionTitle),
                null,
                {
                            val spacing = Arrangement.spacedBy(8.dp)
                            // Row content is cached until the section or the filter state changes.
                            val onItems = remember(section, filterState) {
                                { scope: P_2 ->
                                    val list = section.options
                                    val key: (FilterOption) -> Any = { option -> option.key }
                                    val contentType: (FilterOption) -> Any? = { null }
                                    // items receives the count plus index-based key and
                                    // content-type lambdas. Keys are the option keys, which
                                    // LazyRow requires to be unique within the row, and every item
                                    // reports a null content type.
                                    scope.items(
                                        list.size,
                                        { index: Int -> key(list[index]) },
                                        { index: Int -> contentType(list[index]) },
                                    ) { index: Int ->
                                                    val option: FilterOption = list[index]
                                                    val label = option.label
                                                    val selected = WelneRexAdvancedFilterSheetKt.state(filterState)
                                                        .selectedGenres.contains(option.key)
                                                    // The state is read again at click time, so a click
                                                    // toggles against the latest selectedGenres rather
                                                    // than the value seen when the chip was drawn.
                                                    val onClick = {
                                                            WelneRexAdvancedFilterSheetKt.setState(
                                                                filterState,
                                                                WelneRexAdvancedFilterSheetKt.state(filterState).copy(
                                                                    selectedGenres = WelneRexAdvancedFilterSheetKt.toggleItem(
                                                                        WelneRexAdvancedFilterSheetKt.state(filterState).selectedGenres,
                                                                        option.key,
                                                                    ),
                                                                ),
                                                            )
                                                        }
                                                    WelneRexAdvancedFilterSheetKt.FilterChip(label, selected, onClick)
                                    }
                                }
                            }
                            // LazyRow composes only the chips near the visible area and places 8
                            // dp between them.
                            LazyRow(horizontalArrangement = spacing, content = onItems)
                },
            )
    }
}
