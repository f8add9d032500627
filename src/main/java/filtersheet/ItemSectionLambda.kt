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
import androidx.compose.runtime.Composer as r_2
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.foundation.layout.ColumnScope as H_2
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope as n0_2
import androidx.compose.foundation.layout.RowScope as n1_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope as f_2
import androidx.compose.ui.unit.dp

/**
 * Renders the tag section: a header button that expands or collapses it, then a body that is
 * either a search field with all tags, a placeholder when nothing is selected, or the selected
 * tags alone.
 */
internal class ItemSectionLambda(
    private val expandedState: a1_2<Boolean>,
    private val queryState: a1_2<String>,
    private val selectedTagOptions: List<TagOption>,
    private val tagOptions: List<TagOption>,
    private val filterState: a1_2<filters.PriceFilterState>,
) : (f_2, r_2, Int) -> Unit {

    override fun invoke(item: f_2, composer: r_2, i: Int) {
        // Same mask rule as the genre section: only when i masked with 0x11 equals 16 can
        // composer.u() skip the body.
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1981587746,
                    i,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:217)",
                )
            }
            // Unlike the genre section, which passes null here, this card gets a second slot
            // holding the expand/collapse button.
            WelneRexAdvancedFilterSheetKt.FilterSectionCard(
                stringResource(AppStrings.tagSectionTitle, composer, 0),
                rememberComposableLambda(-833248883, true, { c: r_2, ci: Int -> toggleButton(c, ci) }, composer, 54),
                rememberComposableLambda(
                    -318538274,
                    true,
                    { card: H_2, c: r_2, ci: Int -> renderFilterCard(card, c, ci) },
                    composer,
                    54,
                ),
                composer,
                432,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private fun toggleButton(composer: r_2, i: Int) {
        // This lambda is checked with mask 3 instead of 0x11. For i = 2 or 6 the result is 2 and
        // composer.u() decides; for i = 3 it is 3 and the button always renders.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -833248883,
                    i,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:220)",
                )
            }
            composer.startReplaceGroup(-1206379326)
            // The toggle captures only expandedState, so that is the single input that rebuilds
            // it.
            val invalid = composer.changed(expandedState)
            var cached = composer.rememberedValue()
            if (invalid || cached === r_2.Empty) {
                // The new value is computed from isExpanded at click time, so repeated clicks
                // alternate even when the cached lambda is reused.
                cached = {
                    WelneRexAdvancedFilterSheetKt.setExpanded(
                        expandedState,
                        !WelneRexAdvancedFilterSheetKt.isExpanded(expandedState),
                    )
                }
                composer.updateRememberedValue(cached)
            }
            @Suppress("UNCHECKED_CAST")
            val toggle = cached as () -> Unit
            composer.endReplaceGroup()
            TextButton(
                toggle,
                Modifier.heightIn(min = 48.dp),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                rememberComposableLambda(
                    1676567242,
                    true,
                    { button: n1_2, bc: r_2, bi: Int ->
                        if ((bi and 0x11) == 16 && bc.skipping) {
                            bc.skipToGroupEnd()
                        } else {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    1676567242,
                                    bi,
                                    -1,
                                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:224)",
                                )
                            }
                            // The label and the icon both read isExpanded, so they always agree
                            // with each other and with the branch renderFilterCard takes.
                            Text(
                                stringResource(
                                    if (WelneRexAdvancedFilterSheetKt.isExpanded(expandedState)) AppStrings.collapseTags else AppStrings.expandTags,
                                    bc,
                                    0,
                                ),
                                null,
                                0L,
                                null,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                null,
                                bc,
                                0,
                                0,
                                262142,
                            )
                            Icon(
                                if (WelneRexAdvancedFilterSheetKt.isExpanded(expandedState)) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                                null,
                                null,
                                0L,
                                bc,
                                48,
                                12,
                            )
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                        }
                    },
                    composer,
                    54,
                ),
                composer,
                805306416,
                508,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private fun renderFilterCard(card: H_2, composer: r_2, i1: Int) {
        if ((i1 and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -318538274,
                    i1,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:244)",
                )
            }
            // The hint is drawn in every state, above whichever of the three bodies follows.
            val hint = stringResource(AppStrings.tagSectionHint, composer, 0)
            val theme = MaterialTheme
            val style = theme.typography.bodySmall
            Text(hint, null, theme.colorScheme.onSurfaceVariant, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066)
            // The three bodies are exclusive. Each opens with X using its own key and closes with
            // N at the end of its branch, and a new branch needs the same pairing.
            if (WelneRexAdvancedFilterSheetKt.isExpanded(expandedState)) {
                composer.startReplaceGroup(1258550965)
                // queryText only feeds the text field; the chip loop below does not read it and
                // iterates tagOptions as given.
                val queryText = WelneRexAdvancedFilterSheetKt.query(queryState)
                val m = Modifier.fillMaxWidth()
                composer.startReplaceGroup(-1206323981)
                val invalid = composer.changed(queryState)
                var cached = composer.rememberedValue()
                if (invalid || cached === r_2.Empty) {
                    // Rebuilt only when queryState changes; every edit passes the full text to
                    // updateQuery.
                    cached = { text: String -> WelneRexAdvancedFilterSheetKt.updateQuery(queryState, text) }
                    composer.updateRememberedValue(cached)
                }
                @Suppress("UNCHECKED_CAST")
                val onQuery = cached as (String) -> Unit
                composer.endReplaceGroup()
                OutlinedTextField(
                    queryText,
                    onQuery,
                    m,
                    false,
                    false,
                    null,
                    FilterSheetLambdas.searchFieldLabel,
                    null,
                    FilterSheetLambdas.searchFieldIcon,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    true,
                    0,
                    0,
                    null,
                    null,
                    null,
                    composer,
                    102236544,
                    12582912,
                    0,
                    8257208,
                )
                val arrangement = Arrangement
                FlowRow(
                    null,
                    arrangement.spacedBy(8.dp),
                    arrangement.spacedBy(4.dp),
                    null,
                    0,
                    0,
                    rememberComposableLambda(
                        139332702,
                        true,
                        { row: n0_2, rc: r_2, ri: Int ->
                            if ((ri and 0x11) == 16 && rc.skipping) {
                                rc.skipToGroupEnd()
                            } else {
                                if (isTraceInProgress()) {
                                    traceEventStart(
                                        139332702,
                                        ri,
                                        -1,
                                        "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:264)",
                                    )
                                }
                                // Every entry in tagOptions gets a chip, selected or not. The mark
                                // comes from state(filterState).selectedTags, not from
                                // selectedTagOptions.
                                for (tag in tagOptions) {
                                    val label = tag.label
                                    val selected = WelneRexAdvancedFilterSheetKt.state(filterState).selectedTags.contains(tag.key)
                                    rc.startReplaceGroup(-814149349)
                                    val clickInvalid = rc.changed(filterState) or rc.changed(tag)
                                    var clickCached = rc.rememberedValue()
                                    if (clickInvalid || clickCached === r_2.Empty) {
                                        // As with genres, selectedTags is re-read at click time
                                        // and copy() changes only that field.
                                        clickCached = {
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
                                        rc.updateRememberedValue(clickCached)
                                    }
                                    @Suppress("UNCHECKED_CAST")
                                    val onClick = clickCached as () -> Unit
                                    rc.endReplaceGroup()
                                    WelneRexAdvancedFilterSheetKt.FilterChip(label, selected, onClick, rc, 0)
                                }
                                if (isTraceInProgress()) {
                                    traceEventEnd()
                                }
                            }
                        },
                        composer,
                        54,
                    ),
                    composer,
                    1573296,
                    57,
                )
                composer.endReplaceGroup()
            } else if (selectedTagOptions.isEmpty()) {
                composer.startReplaceGroup(1260058216)
                val emptyText = stringResource(AppStrings.noSelectedTags, composer, 0)
                val emptyStyle = theme.typography.bodyMedium
                Text(emptyText, null, theme.colorScheme.onSurfaceVariant, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0, 0, 131066)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1260452102)
                val arrangement = Arrangement
                FlowRow(
                    null,
                    arrangement.spacedBy(8.dp),
                    arrangement.spacedBy(4.dp),
                    null,
                    0,
                    0,
                    rememberComposableLambda(
                        781985895,
                        true,
                        { row: n0_2, rc: r_2, ri: Int ->
                            if ((ri and 0x11) == 16 && rc.skipping) {
                                rc.skipToGroupEnd()
                            } else {
                                if (isTraceInProgress()) {
                                    traceEventStart(
                                        781985895,
                                        ri,
                                        -1,
                                        "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:285)",
                                    )
                                }
                                // Selected tags are shown as selected chips; a click removes the tag.
                                for (option in selectedTagOptions) {
                                    // Every entry here comes from selectedTagOptions, so each chip
                                    // is passed selected = true unconditionally.
                                    val label = option.label
                                    rc.startReplaceGroup(-814108203)
                                    val clickInvalid = rc.changed(filterState) or rc.changed(option)
                                    var clickCached = rc.rememberedValue()
                                    if (clickInvalid || clickCached === r_2.Empty) {
                                        // selectedTags is re-read when clicked, so consecutive
                                        // clicks on different chips each act on the already
                                        // updated set, not on the list captured for this pass.
                                        clickCached = {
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
                                        rc.updateRememberedValue(clickCached)
                                    }
                                    @Suppress("UNCHECKED_CAST")
                                    val onClick = clickCached as () -> Unit
                                    rc.endReplaceGroup()
                                    WelneRexAdvancedFilterSheetKt.FilterChip(label, true, onClick, rc, 48)
                                }
                                if (isTraceInProgress()) {
                                    traceEventEnd()
                                }
                            }
                        },
                        composer,
                        54,
                    ),
                    composer,
                    1573296,
                    57,
                )
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
