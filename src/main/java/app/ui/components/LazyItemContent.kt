package app.ui.components

import A1.m_2
import E0.h_2
import E8.M_2
import a1.A5_2
import a1.J0_2
import a1.ma_2
import app.R
import app.vault2.PasswordEntry
import app.model.GroupInfo
import f8.J_2
import h1.a1_2
import p0.G_2
import t8.a_2
import t8.l_2
import t8.r_2

/**
 * Renders one card per entry in a lazy list, with a source label, a selection highlight and a
 * click action tied to the sheet state and onSelect.
 */
class LazyItemContent(
    private val entries: List<PasswordEntry>,
    private val databaseNames: Map<Long?, String>,
    private val vaultNames: Map<Long?, String>,
    private val mdbxNames: Map<Long?, String>,
    private val selectedEntryId: Long?,
    private val coroutineScope: M_2,
    private val sheetState: ma_2,
    private val onSelect: l_2<PasswordEntry, J_2>,
    private val groupsState: a1_2<Map<Long?, List<GroupInfo>>>,
) : r_2<Any?, Any?, Any?, Any?, Any?> {
    fun invoke(
        itemScope: y0.f_2,
        index: Int,
        composer: h1.r_2,
        changed: Int,
    ) {
        // Bits 1–2 hold the item scope and bits 4–5 the index. Each is checked only when the
        // caller left its slot at zero.
        var dirty =
            if ((changed and 6) == 0) {
                changed or (if (composer.W(itemScope)) 4 else 2)
            } else {
                changed
            }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.i(index)) 32 else 16)
        }
        // 0x93 covers bits 0, 1, 4 and 7. The value 146 means bits 1, 4 and 7 are set with bit 0
        // clear; composer.H uses that and bit 0 to choose between rendering and bypassing.
        if (composer.H((dirty and 0x93) != 146, dirty and 1)) {
            if (h1.t_2.k()) {
                h1.t_2.o(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // index must lie within entries, or this throws.
            val entry = entries[index]
            // Precedence is database id, then vault id, then MDBX id, then the default label. An
            // entry carrying several ids shows only the first match.
            composer.X(332965624)
            // Label naming the source the entry comes from
            val label: String =
                if (entry.databaseId != null) {
                    composer.X(332885364)
                    // A missing database name leaves the middle part empty, for example "<label> ·
                    // · <group>".
                    val databaseName = databaseNames[entry.databaseId] ?: ""
                    val groupId = entry.groupId
                    val groupName =
                        if (groupId != null) {
                            // This is null when the database has no loaded groups or none has
                            // groupId; the fallback string is shown instead.
                            val group = readGroupsByDatabase(groupsState)[entry.databaseId]?.firstOrNull { it.id == groupId }
                            group?.name
                        } else {
                            null
                        }
                    composer.X(564932018)
                    val shownGroupName = groupName ?: g2.f_2.a(R.string.group_name_fallback, composer, 0)
                    composer.N()
                    val text = "${g2.f_2.a(R.string.source_label_database, composer, 0)} · $databaseName · $shownGroupName"
                    composer.N()
                    text
                } else if (entry.vaultId != null) {
                    composer.X(333469683)
                    // Without a known name, the numeric id is shown: vault id 7 gives "<label> ·
                    // 7".
                    val text = (vaultNames[entry.vaultId] ?: entry.vaultId.toString()).let { "${g2.f_2.a(R.string.source_label_vault, composer, 0)} · $it" }
                    composer.N()
                    text
                } else if (entry.mdbxDatabaseId != null) {
                    composer.X(333804514)
                    composer.N()
                    (mdbxNames[entry.mdbxDatabaseId] ?: entry.mdbxDatabaseId.toString()).let { "MDBX · $it" }
                } else {
                    composer.X(564965603)
                    val text = g2.f_2.a(R.string.source_label_default, composer, 0)
                    composer.N()
                    text
                }

            val entryId = entry.id
            // A null selectedEntryId matches nothing, so no card is highlighted.
            val isSelected = selectedEntryId != null && entryId == selectedEntryId

            val modifier = w0.q1_2.h(m_2.a_5, 0.0f, 1, null)
            composer.X(564975591)
            // `or` rather than `||` makes all four checks run on every pass. The click action is
            // rebuilt when any of them reports true and is reused otherwise.
            val argsChanged = composer.l(coroutineScope) or composer.W(sheetState) or composer.W(onSelect) or composer.l(entry)
            var rememberedClick = composer.g()
            if (argsChanged || rememberedClick === h1.r_2.a.a()) {
                rememberedClick = EntryClickAction(coroutineScope, sheetState, onSelect, entry)
                composer.O(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedClick as a_2<J_2>
            composer.N()
            val clickableModifier = G_2.n(modifier, false, null, null, null, onClick, 15, null)
            val shape: h_2 = E0.i_2.e(y2.h_2.i(18.0f))
            val cardDefaults = J0_2.a
            val containerColor: Long
            if (isSelected) {
                composer.X(334794871)
                containerColor = A5_2.a.a(composer, A5_2.b).b0()
                composer.N()
            } else {
                composer.X(334914004)
                containerColor = A5_2.a.a(composer, A5_2.b).o0()
                composer.N()
            }
            a1.S0_2.h(
                clickableModifier,
                shape,
                cardDefaults.b(containerColor, 0L, 0L, 0L, composer, J0_2.b shl 12, 14),
                null,
                null,
                t1.m_2.d(-1688808418, true, EntryCardContent(entry, isSelected, label), composer, 54),
                composer,
                196608,
                24,
            )
            composer.N()
            if (h1.t_2.k()) {
                h1.t_2.n()
            }
        } else {
            composer.D()
        }
    }

    override fun i(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as y0.f_2, (index as Number).toInt(), composer as h1.r_2, (changed as Number).toInt())
        return J_2.a
    }
}
