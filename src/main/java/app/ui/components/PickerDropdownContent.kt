package app.ui.components

import A1.m_2
import a1.G3_2
import app.R
import f8.J_2
import h1.F2_2
import h1.a1_2
import t8.a_2
import t8.l_2
import t8.q_2

/**
 * Dropdown body of the entry picker: a read-only field showing the selected name, and the item
 * menu. DropdownTrailingIcon and DropdownMenuItems receive the same state holders, so they read
 * and write the same selection and expanded flag.
 */
internal class PickerDropdownContent(
    private val selectedIdState: a1_2<Long?>,
    private val namesById: Map<Long, String>,
    private val expandedState: a1_2<Boolean>,
    private val auxiliaryState: a1_2<Any?>,
    private val auxiliaryValue: F2_2,
) : q_2<Any?, Any?, Any?, Any?> {
    fun invoke(
        exposedDropdownMenuBoxScope: G3_2,
        composer: h1.r_2,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 1–3 of changed belong to the scope argument. It is checked only when the caller
        // left bits 1–2 at zero, and bit 8 picks which composer check runs. The result, 4 or 2,
        // fills that slot.
        if ((dirty and 6) == 0) {
            dirty = dirty or
                (
                    if (if ((dirty and 8) == 0) composer.W(exposedDropdownMenuBoxScope) else composer.l(exposedDropdownMenuBoxScope)) {
                        4
                    } else {
                        2
                    }
                )
        }
        // 0x13 masks bits 0, 1 and 4. The value 18 means bits 1 and 4 are set and bit 0 is clear,
        // the only case in which the body may be bypassed, and then only if composer.u() agrees.
        if ((dirty and 0x13) == 18 && composer.u()) {
            composer.D()
        } else {
            if (h1.t_2.k()) {
                h1.t_2.o(
                    693785610,
                    dirty,
                    -1,
                    "app.ui.components.PasswordEntryPickerBottomSheet.<anonymous>.<anonymous>.<anonymous> (PasswordEntryPickerBottomSheet.kt:361)",
                )
            }
            val selectedId: Number? = readSelectedId(selectedIdState)
            // An id missing from namesById yields null, so the placeholder is shown rather than an
            // empty field.
            val selectedName: String? = if (selectedId != null) namesById[selectedId.toLong()] else null
            composer.X(-1508829863)
            val fieldValue = selectedName ?: g2.f_2.a(R.string.dropdown_placeholder, composer, 0)
            composer.N()
            val modifier = w0.q1_2.h(exposedDropdownMenuBoxScope.m(m_2.a_5), 0.0f, 1, null)
            composer.X(-1508824611)
            var rememberedChange = composer.g()
            val composerCompanion = h1.r_2.a
            // The lambda is built once for this slot and stored, so the same instance is passed on
            // every later pass.
            if (rememberedChange === composerCompanion.a()) {
                // The field is read-only, so edits are ignored
                rememberedChange = l_2<String, J_2> { J_2.a }
                composer.O(rememberedChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onValueChange = rememberedChange as l_2<String, J_2>
            composer.N()
            AppOutlinedTextField(
                fieldValue, onValueChange, modifier, false, true, null, PickerComposableSingletons.fieldLabel(), null, null,
                t1.m_2.d(1479390963, true, DropdownTrailingIcon(expandedState), composer, 54), null, null, null, false, null, null,
                null, true, 0, 0, null, null, null, composer, 806903856, 12582912, 0, 8256936,
            )
            val expanded = readExpanded(expandedState)
            composer.X(-1508807016)
            var rememberedDismiss = composer.g()
            if (rememberedDismiss === composerCompanion.a()) {
                rememberedDismiss =
                    a_2<J_2> {
                        writeExpanded(expandedState, false)
                        J_2.a
                    }
                composer.O(rememberedDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismissRequest = rememberedDismiss as a_2<J_2>
            composer.N()
            // The last mask moves the scope bits 1–3 into bits 4–6 via shl 3 and 0x70. For
            // example, a dirty value of 4 becomes 32.
            exposedDropdownMenuBoxScope.e(
                expanded, onDismissRequest, null, null, false, null, 0L, 0.0f, 0.0f, null,
                t1.m_2.d(
                    -831177204,
                    true,
                    DropdownMenuItems(selectedIdState, auxiliaryState, expandedState, auxiliaryValue, namesById),
                    composer,
                    54,
                ),
                composer,
                48,
                (G3_2.a shl 3) or 6 or ((dirty shl 3) and 0x70),
                1020,
            )
            if (h1.t_2.k()) {
                h1.t_2.n()
            }
        }
    }

    override fun f(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as G3_2, composer as h1.r_2, (changed as Number).toInt())
        return J_2.a
    }
}
