/*
 * Draws the body of an exposed dropdown picker. It shows a read-only text field with the selected
 * item's name, or a placeholder, and a trailing icon tied to expandedState. Below that sits the
 * menu, which is open while expandedState is true. Dismissing the menu writes false to
 * expandedState. The menu items receive the selected-id state, the auxiliary state and value, the
 * expanded state and the id-to-name map, so choosing an item and closing the menu happen there.
 * The untyped three-argument invoke casts its arguments and delegates to the typed one.
 */
package app.ui.components

import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBoxScope as G3_2
import app.R
import kotlin.Unit as J_2
import androidx.compose.runtime.State as F2_2
import androidx.compose.runtime.MutableState as a1_2
import kotlin.Function0 as a_2
import kotlin.Function1 as l_2
import kotlin.Function3 as q_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

internal class PickerDropdownContent(
    private val selectedIdState: a1_2<Long?>,
    private val namesById: Map<Long, String>,
    private val expandedState: a1_2<Boolean>,
    private val auxiliaryState: a1_2<Any?>,
    private val auxiliaryValue: F2_2<Any?>,
) : q_2<Any?, Any?, Any?, Any?> {
    fun invoke(
        exposedDropdownMenuBoxScope: G3_2,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller gave no info for the scope, bit 8 decides the check: clear means compare
        // by equality, set means compare by instance. The result is then recorded as 4 for changed
        // or 2 for unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or
                (
                    if (if ((dirty and 8) == 0) composer.changed(exposedDropdownMenuBoxScope) else composer.changedInstance(exposedDropdownMenuBoxScope)) {
                        4
                    } else {
                        2
                    }
                )
        }
        // Skips only when the scope is unchanged (2), the caller set bit 16, bit 1 is clear and
        // the composer is skipping. For example, changed 16 with an unchanged scope gives 18.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    693785610,
                    dirty,
                    -1,
                    "app.ui.components.PasswordEntryPickerBottomSheet.<anonymous>.<anonymous>.<anonymous> (PasswordEntryPickerBottomSheet.kt:361)",
                )
            }
            val selectedId: Number? = readSelectedId(selectedIdState)
            // A null id, or an id missing from namesById, falls through to the placeholder text.
            val selectedName: String? = if (selectedId != null) namesById[selectedId.toLong()] else null
            composer.startReplaceGroup(-1508829863)
            val fieldValue = selectedName ?: stringResource(R.string.dropdown_placeholder)
            composer.endReplaceGroup()
            // PrimaryNotEditable anchors the menu to a field that opens the menu instead of taking
            // typed input.
            val modifier = with(exposedDropdownMenuBoxScope) { Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable) }.fillMaxWidth()
            composer.startReplaceGroup(-1508824611)
            var rememberedChange = composer.rememberedValue()
            val composerCompanion = Composer.Companion
            // Remembered without keys, so the first no-op instance is reused on every later
            // composition.
            if (rememberedChange === composerCompanion.Empty) {
                // The field is read-only, so edits are ignored
                rememberedChange = l_2<String, J_2> { J_2 }
                composer.updateRememberedValue(rememberedChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onValueChange = rememberedChange as l_2<String, J_2>
            composer.endReplaceGroup()
            AppOutlinedTextField(
                fieldValue, onValueChange, modifier, false, true, null, PickerComposableSingletons.fieldLabel(), null, null,
                rememberComposableLambda(1479390963, true, DropdownTrailingIcon(expandedState), composer, 54), null, null, null, false, null, null,
                null, true, 0, 0, null, null, null, composer, 806903856, 12582912, 0, 8256936,
            )
            val expanded = readExpanded(expandedState)
            composer.startReplaceGroup(-1508807016)
            var rememberedDismiss = composer.rememberedValue()
            // Also remembered without keys, so the dismiss lambda built on first composition, with
            // the expandedState it captured then, is reused afterwards.
            if (rememberedDismiss === composerCompanion.Empty) {
                rememberedDismiss =
                    a_2<J_2> {
                        writeExpanded(expandedState, false)
                        J_2
                    }
                composer.updateRememberedValue(rememberedDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismissRequest = rememberedDismiss as a_2<J_2>
            composer.endReplaceGroup()
            exposedDropdownMenuBoxScope.ExposedDropdownMenu(
                expanded, onDismissRequest, null, null, false, null, 0L, 0.0f, 0.0f, null,
                rememberComposableLambda(
                    -831177204,
                    true,
                    DropdownMenuItems(selectedIdState, auxiliaryState, expandedState, auxiliaryValue, namesById),
                    composer,
                    54,
                ),
                composer,
                48,
                (G3_2.`$stable` shl 3) or 6 or ((dirty shl 3) and 0x70),
                1020,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Throws ClassCastException if scope, composer or changed have other types; returns Unit.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as G3_2, composer as Composer, (changed as Number).toInt())
        return J_2
    }
}
