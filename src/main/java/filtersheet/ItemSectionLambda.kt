package filtersheet

import T0.c_2
import W0.m0_2
import a1.A5_2
import a1.H0_2
import a1.O4_2
import a1.g8_2
import a1.wd_2
import filters.TagOption
import g8.e0_2
import h1.a1_2
import h1.r_2
import h1.t_2
import app.R.string as AppStrings
import w0.H_2
import w0.b0_2
import w0.i_2
import w0.n0_2
import w0.n1_2
import w0.q1_2
import y0.f_2
import y2.h_2

/**
 * Renders the tag section: a header button that expands or collapses it, then a body that is
 * either a search field with all tags, a placeholder when nothing is selected, or the selected
 * tags alone.
 */
internal class ItemSectionLambda(
    private val expandedState: a1_2,
    private val queryState: a1_2,
    private val selectedTagOptions: List<TagOption>,
    private val tagOptions: List<TagOption>,
    private val filterState: a1_2,
) : (f_2, r_2, Int) -> Unit {

    override fun invoke(item: f_2, composer: r_2, i: Int) {
        // Same mask rule as the genre section: only when i masked with 0x11 equals 16 can
        // composer.u() skip the body.
        if ((i and 0x11) == 16 && composer.u()) {
            composer.D()
        } else {
            if (t_2.k()) {
                t_2.o(
                    -1981587746,
                    i,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:217)",
                )
            }
            // Unlike the genre section, which passes null here, this card gets a second slot
            // holding the expand/collapse button.
            WelneRexAdvancedFilterSheetKt.FilterSectionCard(
                g2.f_2.a(AppStrings.tagSectionTitle, composer, 0),
                t1.m_2.d(-833248883, true, { c: r_2, ci: Int -> toggleButton(c, ci) }, composer, 54),
                t1.m_2.d(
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
            if (t_2.k()) {
                t_2.n()
            }
        }
    }

    private fun toggleButton(composer: r_2, i: Int) {
        // This lambda is checked with mask 3 instead of 0x11. For i = 2 or 6 the result is 2 and
        // composer.u() decides; for i = 3 it is 3 and the button always renders.
        if ((i and 3) == 2 && composer.u()) {
            composer.D()
        } else {
            if (t_2.k()) {
                t_2.o(
                    -833248883,
                    i,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:220)",
                )
            }
            composer.X(-1206379326)
            // The toggle captures only expandedState, so that is the single input that rebuilds
            // it.
            val invalid = composer.W(expandedState)
            var cached = composer.g()
            if (invalid || cached === r_2.a.a()) {
                // The new value is computed from isExpanded at click time, so repeated clicks
                // alternate even when the cached lambda is reused.
                cached = {
                    WelneRexAdvancedFilterSheetKt.setExpanded(
                        expandedState,
                        !WelneRexAdvancedFilterSheetKt.isExpanded(expandedState),
                    )
                }
                composer.O(cached)
            }
            @Suppress("UNCHECKED_CAST")
            val toggle = cached as () -> Unit
            composer.N()
            H0_2.q(
                toggle,
                q1_2.k(A1.m_2.a_5, h_2.i(48f), 0.0f, 2, null),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                t1.m_2.d(
                    1676567242,
                    true,
                    { button: n1_2, bc: r_2, bi: Int ->
                        if ((bi and 0x11) == 16 && bc.u()) {
                            app.chat.D()
                        } else {
                            if (t_2.k()) {
                                t_2.o(
                                    1676567242,
                                    bi,
                                    -1,
                                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:224)",
                                )
                            }
                            // The label and the icon both read isExpanded, so they always agree
                            // with each other and with the branch renderFilterCard takes.
                            wd_2.l(
                                g2.f_2.a(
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
                            O4_2.e(
                                if (WelneRexAdvancedFilterSheetKt.isExpanded(expandedState)) m0_2.a(c_2.a.a()) else W0.n0_2.a(c_2.a.a()),
                                null,
                                null,
                                0L,
                                bc,
                                48,
                                12,
                            )
                            if (t_2.k()) {
                                t_2.n()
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
            if (t_2.k()) {
                t_2.n()
            }
        }
    }

    private fun renderFilterCard(card: H_2, composer: r_2, i1: Int) {
        if ((i1 and 0x11) == 16 && composer.u()) {
            composer.D()
        } else {
            if (t_2.k()) {
                t_2.o(
                    -318538274,
                    i1,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexAdvancedFilterSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:244)",
                )
            }
            // The hint is drawn in every state, above whichever of the three bodies follows.
            val hint = g2.f_2.a(AppStrings.tagSectionHint, composer, 0)
            val theme = A5_2.a
            val themeChanged = A5_2.b
            val style = theme.e(composer, themeChanged).e()
            wd_2.l(hint, null, theme.a(composer, themeChanged).T(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066)
            // The three bodies are exclusive. Each opens with X using its own key and closes with
            // N at the end of its branch, and a new branch needs the same pairing.
            if (WelneRexAdvancedFilterSheetKt.isExpanded(expandedState)) {
                composer.X(1258550965)
                // queryText only feeds the text field; the chip loop below does not read it and
                // iterates tagOptions as given.
                val queryText = WelneRexAdvancedFilterSheetKt.query(queryState)
                val m = q1_2.h(A1.m_2.a_5, 0.0f, 1, null)
                composer.X(-1206323981)
                val invalid = composer.W(queryState)
                var cached = composer.g()
                if (invalid || cached === r_2.a.a()) {
                    // Rebuilt only when queryState changes; every edit passes the full text to
                    // updateQuery.
                    cached = { text: String -> WelneRexAdvancedFilterSheetKt.updateQuery(queryState, text) }
                    composer.O(cached)
                }
                @Suppress("UNCHECKED_CAST")
                val onQuery = cached as (String) -> Unit
                composer.N()
                g8_2.n(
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
                val arrangement = i_2.a
                b0_2.g(
                    null,
                    arrangement.q(h_2.i(8f)),
                    arrangement.q(h_2.i(4f)),
                    null,
                    0,
                    0,
                    t1.m_2.d(
                        139332702,
                        true,
                        { row: n0_2, rc: r_2, ri: Int ->
                            if ((ri and 0x11) == 16 && rc.u()) {
                                steam.chat.ui2.D()
                            } else {
                                if (t_2.k()) {
                                    t_2.o(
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
                                    steam.chat.ui2.X(-814149349)
                                    val clickInvalid = steam.chat.ui2.W(filterState) or steam.chat.ui2.W(tag)
                                    var clickCached = rc.g()
                                    if (clickInvalid || clickCached === r_2.a.a()) {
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
                                        steam.chat.ui2.O(clickCached)
                                    }
                                    @Suppress("UNCHECKED_CAST")
                                    val onClick = clickCached as () -> Unit
                                    steam.chat.ui2.N()
                                    WelneRexAdvancedFilterSheetKt.FilterChip(label, selected, onClick, rc, 0)
                                }
                                if (t_2.k()) {
                                    t_2.n()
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
                composer.N()
            } else if (selectedTagOptions.isEmpty()) {
                composer.X(1260058216)
                val emptyText = g2.f_2.a(AppStrings.noSelectedTags, composer, 0)
                val emptyStyle = theme.e(composer, themeChanged).c()
                wd_2.l(emptyText, null, theme.a(composer, themeChanged).T(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0, 0, 131066)
                composer.N()
            } else {
                composer.X(1260452102)
                val arrangement = i_2.a
                b0_2.g(
                    null,
                    arrangement.q(h_2.i(8f)),
                    arrangement.q(h_2.i(4f)),
                    null,
                    0,
                    0,
                    t1.m_2.d(
                        781985895,
                        true,
                        { row: n0_2, rc: r_2, ri: Int ->
                            if ((ri and 0x11) == 16 && rc.u()) {
                                steam.chat.ui2.D()
                            } else {
                                if (t_2.k()) {
                                    t_2.o(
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
                                    steam.chat.ui2.X(-814108203)
                                    val clickInvalid = steam.chat.ui2.W(filterState) or steam.chat.ui2.W(option)
                                    var clickCached = rc.g()
                                    if (clickInvalid || clickCached === r_2.a.a()) {
                                        // selectedTags is re-read when clicked, so consecutive
                                        // clicks on different chips each act on the already
                                        // updated set, not on the list captured for this pass.
                                        clickCached = {
                                            WelneRexAdvancedFilterSheetKt.setState(
                                                filterState,
                                                WelneRexAdvancedFilterSheetKt.state(filterState).copy(
                                                    selectedTags = e0_2.l(
                                                        WelneRexAdvancedFilterSheetKt.state(filterState).selectedTags,
                                                        option.key,
                                                    ),
                                                ),
                                            )
                                        }
                                        steam.chat.ui2.O(clickCached)
                                    }
                                    @Suppress("UNCHECKED_CAST")
                                    val onClick = clickCached as () -> Unit
                                    steam.chat.ui2.N()
                                    WelneRexAdvancedFilterSheetKt.FilterChip(label, true, onClick, rc, 48)
                                }
                                if (t_2.k()) {
                                    t_2.n()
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
                composer.N()
            }
            if (t_2.k()) {
                t_2.n()
            }
        }
    }
}
