/*
 * Draws one row of a lazy password-entry list as a clickable rounded Card. It first builds a
 * source label from whichever owner id the entry carries. It then picks the container color from
 * whether the entry is the selected one. Finally it hands the entry, that flag and the label to
 * EntryCardContent for the card body. The click action is kept in the composition, and it is
 * rebuilt only when the scope, sheet state, callback or entry changes. The generic four-argument
 * invoke unpacks its untyped arguments and delegates to the typed one.
 */
package app.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape as h_2
import kotlinx.coroutines.CoroutineScope as M_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SheetState as ma_2
import app.R
import app.vault2.PasswordEntry
import app.model.GroupInfo
import kotlin.Unit as J_2
import androidx.compose.runtime.MutableState as a1_2
import androidx.compose.foundation.clickable
import kotlin.Function0 as a_2
import kotlin.Function1 as l_2
import kotlin.Function4 as r_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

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
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Bits 0x6 of changed describe itemScope: 4 means changed and 2 means unchanged. The
        // composer is asked only when the caller left those bits at zero.
        var dirty =
            if ((changed and 6) == 0) {
                changed or (if (composer.changed(itemScope)) 4 else 2)
            } else {
                changed
            }
        // Bits 0x30 do the same for index: 32 means changed and 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body is skipped only when the masked bits equal 146, which is itemScope unchanged
        // (2), index unchanged (16) and bit 128 set by the caller. For example, changed 0 with
        // both unchanged gives 18, so the body still runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // Throws IndexOutOfBoundsException if index is beyond entries.
            val entry = entries[index]
            composer.startReplaceGroup(332965624)
            // Label naming the source the entry comes from
            val label: String =
                if (entry.databaseId != null) {
                    composer.startReplaceGroup(332885364)
                    // An unknown database id leaves an empty name between the separators.
                    val databaseName = databaseNames[entry.databaseId] ?: ""
                    val groupId = entry.groupId
                    val groupName =
                        if (groupId != null) {
                            // Searches only the groups listed under this entry's database and
                            // takes the first one whose id matches.
                            val group = readGroupsByDatabase(groupsState)[entry.databaseId]?.firstOrNull { it.id == groupId }
                            group?.name
                        } else {
                            null
                        }
                    composer.startReplaceGroup(564932018)
                    val shownGroupName = groupName ?: stringResource(R.string.group_name_fallback)
                    composer.endReplaceGroup()
                    val text = "${stringResource(R.string.source_label_database)} · $databaseName · $shownGroupName"
                    composer.endReplaceGroup()
                    text
                } else if (entry.vaultId != null) {
                    composer.startReplaceGroup(333469683)
                    // With no stored name, the vault's numeric id is shown as text instead.
                    val text = (vaultNames[entry.vaultId] ?: entry.vaultId.toString()).let { "${stringResource(R.string.source_label_vault)} · $it" }
                    composer.endReplaceGroup()
                    text
                } else if (entry.mdbxDatabaseId != null) {
                    composer.startReplaceGroup(333804514)
                    composer.endReplaceGroup()
                    (mdbxNames[entry.mdbxDatabaseId] ?: entry.mdbxDatabaseId.toString()).let { "MDBX · $it" }
                } else {
                    composer.startReplaceGroup(564965603)
                    val text = stringResource(R.string.source_label_default)
                    composer.endReplaceGroup()
                    text
                }

            val entryId = entry.id
            // A null selectedEntryId marks no row as selected.
            val isSelected = selectedEntryId != null && entryId == selectedEntryId

            val modifier = Modifier.fillMaxWidth()
            composer.startReplaceGroup(564975591)
            // The remembered click action is rebuilt only when one of these four inputs changes.
            // Otherwise the same instance is passed to clickable on each recomposition.
            val argsChanged = composer.changedInstance(coroutineScope) or composer.changed(sheetState) or composer.changed(onSelect) or composer.changedInstance(entry)
            var rememberedClick = composer.rememberedValue()
            if (argsChanged || rememberedClick === Composer.Empty) {
                rememberedClick = EntryClickAction(coroutineScope, sheetState, onSelect, entry)
                composer.updateRememberedValue(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedClick as a_2<J_2>
            composer.endReplaceGroup()
            val clickableModifier = modifier.clickable(onClick = onClick)
            val shape: h_2 = RoundedCornerShape(18.0f.dp)
            val cardDefaults = CardDefaults
            // The color's packed value is held as a Long and turned back into a Color through
            // toULong when passed to cardColors.
            val containerColor: Long
            if (isSelected) {
                composer.startReplaceGroup(334794871)
                containerColor = MaterialTheme.colorScheme.primaryContainer.value.toLong()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(334914004)
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow.value.toLong()
                composer.endReplaceGroup()
            }
            // Default mask 24 sets bits 3 and 4, so the two null arguments are treated as omitted
            // and Card's own defaults apply.
            Card(
                clickableModifier,
                shape,
                cardDefaults.cardColors(containerColor = Color(containerColor.toULong())),
                null,
                null,
                rememberComposableLambda(-1688808418, true, EntryCardContent(entry, isSelected, label), composer, 54),
                composer,
                196608,
                24,
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the previously emitted card unchanged.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Throws ClassCastException if the arguments are not a LazyItemScope, a Number, a Composer and
     * a Number; returns Unit.
     */
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as LazyItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
        return J_2
    }
}
