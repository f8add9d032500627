package filtersheet

import filters.FilterOption
import filters.OptionSectionData
import androidx.compose.runtime.MutableState as a1_2
import androidx.compose.runtime.Composer as r_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope as H_2
import androidx.compose.foundation.lazy.LazyListScope as P_2
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyItemScope as f_2

/**
 * Renders the genre section: a card titled with the genre heading whose body lists one chip per
 * entry of section.options. Each chip is marked from the current selectedGenres and toggles that
 * key on click.
 */
internal class SectionItemLambda(
    private val section: OptionSectionData,
    private val filterState: a1_2<filters.PriceFilterState>,
) : (f_2, r_2, Int) -> Unit {
    override fun invoke(item: f_2, composer: r_2, i: Int) {
        // The body runs unless the mask leaves exactly bit 16. For i = 16 or 18 the result is 16
        // and composer.u() decides; for i = 17 it is 17, so the body always runs.
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1957896897,
                    i,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:197)",
                )
            }
            WelneRexAdvancedFilterSheetKt.FilterSectionCard(
                stringResource(AppStrings.genreSectionTitle, composer, 0),
                null,
                rememberComposableLambda(
                    -294847425,
                    true,
                    { card: H_2, c: r_2, ci: Int ->
                        if ((ci and 0x11) == 16 && c.skipping) {
                            c.skipToGroupEnd()
                        } else {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -294847425,
                                    ci,
                                    -1,
                                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:200)",
                                )
                            }
                            val spacing = Arrangement.spacedBy(8.dp)
                            // Row content is cached until the section or the filter state changes.
                            c.startReplaceGroup(-1206415363)
                            // The non-short-circuit `or` means c.W(filterState) is still called
                            // when c.l(section) has already returned true.
                            val invalid = c.changedInstance(section) or c.changed(filterState)
                            var cached = c.rememberedValue()
                            // An identity match with r_2.a.a() also forces a rebuild, independent
                            // of the two change checks.
                            if (invalid || cached === r_2.Empty) {
                                cached = { scope: P_2 ->
                                    val list = section.options
                                    val key: (FilterOption) -> Any = { option -> option.key }
                                    val contentType: (FilterOption) -> Any? = { null }
                                    scope.items(
                                        list.size,
                                        { index: Int -> key(list[index]) },
                                        { index: Int -> contentType(list[index]) },
                                        composableLambdaInstance(
                                            802480018,
                                            true,
                                            { row: f_2, index: Int, rc: r_2, changed: Int ->
                                                // Recompute the changed bits for the item scope and index.
                                                var dirty = changed
                                                // Bits 2 and 4 (mask 6) are filled in only when the
                                                // caller left them empty: 4 if W(row) returns true,
                                                // otherwise 2. Bits 16 and 32 are filled the same
                                                // way for the index below.
                                                if ((changed and 6) == 0) {
                                                    dirty = (if (rc.changed(row)) 4 else 2) or changed
                                                }
                                                if ((changed and 0x30) == 0) {
                                                    dirty = dirty or (if (rc.changed(index)) 32 else 16)
                                                }
                                                // 0x93 keeps bits 1, 2, 16 and 128. The comparison
                                                // is false only when dirty has 2, 16 and 128 set and
                                                // bit 1 clear, e.g. dirty = 146.
                                                if (rc.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                                                    if (isTraceInProgress()) {
                                                        traceEventStart(
                                                            802480018,
                                                            dirty,
                                                            -1,
                                                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                                                        )
                                                    }
                                                    val option: FilterOption = list[index]
                                                    rc.startReplaceGroup(1415895705)
                                                    val label = option.label
                                                    // selected is read once here for display. The click
                                                    // handler re-reads state(filterState) when it runs,
                                                    // so a toggle acts on the latest selection rather
                                                    // than this snapshot.
                                                    val selected = WelneRexAdvancedFilterSheetKt.state(filterState)
                                                        .selectedGenres.contains(option.key)
                                                    rc.startReplaceGroup(-924150364)
                                                    // The handler captures both filterState and option,
                                                    // so either one changing rebuilds it.
                                                    val clickInvalid = rc.changed(filterState) or rc.changed(option)
                                                    var clickCached = rc.rememberedValue()
                                                    if (clickInvalid || clickCached === r_2.Empty) {
                                                        // copy() keeps every other filter field; only
                                                        // selectedGenres is replaced.
                                                        clickCached = {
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
                                                        rc.updateRememberedValue(clickCached)
                                                    }
                                                    @Suppress("UNCHECKED_CAST")
                                                    val onClick = clickCached as () -> Unit
                                                    rc.endReplaceGroup()
                                                    WelneRexAdvancedFilterSheetKt.FilterChip(label, selected, onClick, rc, 0)
                                                    rc.endReplaceGroup()
                                                    if (isTraceInProgress()) {
                                                        traceEventEnd()
                                                    }
                                                } else {
                                                    rc.skipToGroupEnd()
                                                }
                                            },
                                        ),
                                    )
                                }
                                c.updateRememberedValue(cached)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onItems = cached as (P_2) -> Unit
                            c.endReplaceGroup()
                            LazyRow(null, null, null, false, spacing, null, null, false, null, onItems, c, 24576, 495)
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                        }
                    },
                    composer,
                    54,
                ),
                composer,
                384,
                2,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
