package app.mdbx.ui

import android.content.Context
import foundation.Clickables
import graphics.Color
import layout.Arrangement
import layout.ColumnScope
import layout.Columns
import layout.Paddings
import layout.Rows
import layout.Sizes
import material3.Checkboxes
import material3.Dividers
import material3.MaterialTheme
import material3.Texts
import node.ComposeUiNode
import app.R.string as AppStrings
import runtime.Composables
import runtime.Composer
import runtime.MutableState
import runtime.Tracing
import runtime.Updater
import ui.Alignment
import ui.ComposedModifiers
import ui.Modifier
import unit.Dp

/**
 * Card content for six boolean settings: one checkbox row per state, in constructor order. Each
 * state is read while composing and written only by the handlers of its own row.
 */
internal class SettingsCardsContent(
    private val context: Context,
    private val option1: MutableState<Boolean>,
    private val option2: MutableState<Boolean>,
    private val option3: MutableState<Boolean>,
    private val option4: MutableState<Boolean>,
    private val option5: MutableState<Boolean>,
    private val option6: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        renderSettingsCard(p1, p2, p3)
    }

    /**
     * When not skipped, emits one padded column holding a title, then six option rows separated by
     * five dividers.
     */
    fun renderSettingsCard(p1: ColumnScope, p2: Composer, p3: Int) {
        // The whole card is skipped only when p3 masked with 0x11 equals exactly 16 and the
        // composer reports it may skip. Any other value recomposes everything.
        if ((p3 and 0x11) == 16 && p2.isSkipping()) {
            p2.skipToGroupEnd()
        } else {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    -1307504206, p3, -1,
                    "raltatix.ru.monica.ui.screens.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:2162)"
                )
            }

            val modifier1 = Paddings.padding(Modifier, Dp.of(16f))
            val arrangement1 = Arrangement.spacedBy(Dp.of(12f))
            val alignment1 = Alignment.start()

            // Column node that holds the whole card
            val columnPolicy = Columns.columnMeasurePolicy(arrangement1, alignment1, p2, 6)
            val columnKeyHash = Composables.currentCompositeKeyHash(p2, 0).hashCode()
            val columnLocals = p2.currentCompositionLocalMap()
            val columnModifier = ComposedModifiers.materialize(p2, modifier1)
            val columnFactory = ComposeUiNode.constructor()
            // Nodes can only be emitted with an applier present, so this check comes before the
            // node is opened.
            if (p2.applier() == null) {
                Composables.invalidApplier()
            }
            // startReusableNode must be balanced by the endNode at the end of this branch. Every
            // row and divider emitted in between becomes a child of this column.
            p2.startReusableNode()
            // A node is created only while inserting. Afterwards the existing node is reused and
            // the updater sets below apply to it.
            if (p2.isInserting()) {
                p2.createNode(columnFactory)
            } else {
                p2.useNode()
            }
            val columnUpdater = Updater.of(p2)
            Updater.set(columnUpdater, columnPolicy, ComposeUiNode.setMeasurePolicy())
            Updater.set(columnUpdater, columnLocals, ComposeUiNode.setResolvedCompositionLocals())
            Updater.set(columnUpdater, columnKeyHash, ComposeUiNode.setCompositeKeyHash())
            Updater.init(columnUpdater, ComposeUiNode.initBlock())
            Updater.set(columnUpdater, columnModifier, ComposeUiNode.setModifier())

            val string2 = context.getString(AppStrings.cardTitle)
            val titleStyle = MaterialTheme.typography(p2, MaterialTheme.STABLE).titleStyle()
            Texts.text(
                string2,
                null,
                MaterialTheme.colorScheme(p2, MaterialTheme.STABLE).titleColor(),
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
                titleStyle,
                p2,
                0,
                0,
                131066
            )

            val label1 = context.getString(AppStrings.option1Label)
            // The checked flag is read once per composition. The handlers read the state again
            // each time they are invoked.
            val checked1 = isOption1(option1)
            val toggle1 = { toggleOption1(option1) }
            val changed1 = { value: Boolean -> applyOption1(option1, value) }
            // Each row passes its own two keys, distinct from every other row's, to label the
            // groups in which its handlers are remembered.
            SettingsOptionRow(p2, label1, checked1, toggle1, changed1, -495925985, 1308391633)

            Dividers.horizontalDivider(
                null, 0f,
                Color.copy(MaterialTheme.colorScheme(p2, MaterialTheme.STABLE).dividerColor(), 0.5f, 0f, 0f, 0f, 14, null),
                p2, 0, 3
            )

            val label2 = context.getString(AppStrings.option2Label)
            val checked2 = isOption2(option2)
            val toggle2 = { toggleOption2(option2) }
            val changed2 = { value: Boolean -> applyOption2(option2, value) }
            SettingsOptionRow(p2, label2, checked2, toggle2, changed2, -495898475, 1308418668)

            Dividers.horizontalDivider(
                null, 0f,
                Color.copy(MaterialTheme.colorScheme(p2, MaterialTheme.STABLE).dividerColor(), 0.5f, 0f, 0f, 0f, 14, null),
                p2, 0, 3
            )

            val label3 = context.getString(AppStrings.option3Label)
            val checked3 = isOption3(option3)
            val toggle3 = { toggleOption3(option3) }
            val changed3 = { value: Boolean -> applyOption3(option3, value) }
            SettingsOptionRow(p2, label3, checked3, toggle3, changed3, -495872297, 1308444941)

            Dividers.horizontalDivider(
                null, 0f,
                Color.copy(MaterialTheme.colorScheme(p2, MaterialTheme.STABLE).dividerColor(), 0.5f, 0f, 0f, 0f, 14, null),
                p2, 0, 3
            )

            val label4 = context.getString(AppStrings.option4Label)
            val checked4 = isOption4(option4)
            val toggle4 = { toggleOption4(option4) }
            val changed4 = { value: Boolean -> applyOption4(option4, value) }
            SettingsOptionRow(p2, label4, checked4, toggle4, changed4, -495845249, 1308472369)

            Dividers.horizontalDivider(
                null, 0f,
                Color.copy(MaterialTheme.colorScheme(p2, MaterialTheme.STABLE).dividerColor(), 0.5f, 0f, 0f, 0f, 14, null),
                p2, 0, 3
            )

            val label5 = context.getString(AppStrings.option5Label)
            val checked5 = isOption5(option5)
            val toggle5 = { toggleOption5(option5) }
            val changed5 = { value: Boolean -> applyOption5(option5, value) }
            SettingsOptionRow(p2, label5, checked5, toggle5, changed5, -495817537, 1308500081)

            Dividers.horizontalDivider(
                null, 0f,
                Color.copy(MaterialTheme.colorScheme(p2, MaterialTheme.STABLE).dividerColor(), 0.5f, 0f, 0f, 0f, 14, null),
                p2, 0, 3
            )

            val label6 = context.getString(AppStrings.option6Label)
            val checked6 = isOption6(option6)
            val toggle6 = { toggleOption6(option6) }
            val changed6 = { value: Boolean -> applyOption6(option6, value) }
            SettingsOptionRow(p2, label6, checked6, toggle6, changed6, -495789875, 1308528408)

            // closes the Column node
            p2.endNode()
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        }
    }

    // Clickable full-width row with a checkbox and a label; the handlers are remembered under the given group keys
    private fun SettingsOptionRow(
        composer: Composer,
        label: String,
        checked: Boolean,
        toggle: () -> Unit,
        changed: (Boolean) -> Unit,
        toggleKey: Int,
        changedKey: Int
    ) {
        val rowAlignment = Alignment.centerVertically()
        val rowModifier = Sizes.fillMaxWidth(Modifier, 0f, 1, null)
        // The click handler is stored only while the slot is empty. On later compositions the
        // first stored lambda is reused and the toggle passed in is dropped.
        composer.startReplaceGroup(toggleKey)
        var onClick = composer.rememberedValue()
        if (onClick === Composer.empty()) {
            onClick = toggle
            composer.updateRememberedValue(onClick)
        }
        // Unchecked cast: the slot in this group must only ever hold a () -> Unit.
        val clickHandler = onClick as () -> Unit
        composer.endReplaceGroup()
        // The full-width row is clickable, so tapping the label toggles the setting as well as
        // tapping the checkbox.
        val clickableModifier = Clickables.clickable(rowModifier, false, null, null, null, clickHandler, 15, null)

        val rowPolicy = Rows.rowMeasurePolicy(Arrangement.start(), rowAlignment, composer, 48)
        val rowKeyHash = Composables.currentCompositeKeyHash(composer, 0).hashCode()
        val rowLocals = composer.currentCompositionLocalMap()
        val rowModifierMaterialized = ComposedModifiers.materialize(composer, clickableModifier)
        val rowFactory = ComposeUiNode.constructor()
        if (composer.applier() == null) {
            Composables.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }
        val rowUpdater = Updater.of(composer)
        Updater.set(rowUpdater, rowPolicy, ComposeUiNode.setMeasurePolicy())
        Updater.set(rowUpdater, rowLocals, ComposeUiNode.setResolvedCompositionLocals())
        Updater.set(rowUpdater, rowKeyHash, ComposeUiNode.setCompositeKeyHash())
        Updater.init(rowUpdater, ComposeUiNode.initBlock())
        Updater.set(rowUpdater, rowModifierMaterialized, ComposeUiNode.setModifier())

        // The checkbox handler is remembered the same way, in its own group, inside the row node.
        composer.startReplaceGroup(changedKey)
        var onCheckedChange = composer.rememberedValue()
        if (onCheckedChange === Composer.empty()) {
            onCheckedChange = changed
            composer.updateRememberedValue(onCheckedChange)
        }
        val checkedHandler = onCheckedChange as (Boolean) -> Unit
        composer.endReplaceGroup()
        // The checkbox reports the value it asks for, and that value is written as given. A row
        // click instead negates the current state.
        Checkboxes.checkbox(checked, checkedHandler, null, false, null, null, composer, 48, 60)

        val labelStyle = MaterialTheme.typography(composer, MaterialTheme.STABLE).labelStyle()
        val startPadding = 8f
        Texts.text(
            label,
            Paddings.paddingDefault(Modifier, Dp.of(startPadding), 0f, 0f, 0f, 14, null),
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
            labelStyle,
            composer,
            48,
            0,
            131068
        )
        // Closes the row node opened above. The checkbox and the label are its only children.
        composer.endNode()
    }

    /**
     * Negates the value read at call time, not at composition: false becomes true and true becomes
     * false. A handler remembered long ago therefore still flips the current state.
     */
    private fun toggleOption1(option: MutableState<Boolean>) {
        val next = !isOption1(option)
        setOption1(option, next)
    }

    private fun toggleOption2(option: MutableState<Boolean>) {
        val next = !isOption2(option)
        setOption2(option, next)
    }

    private fun toggleOption3(option: MutableState<Boolean>) {
        val next = !isOption3(option)
        setOption3(option, next)
    }

    private fun toggleOption4(option: MutableState<Boolean>) {
        val next = !isOption4(option)
        setOption4(option, next)
    }

    private fun toggleOption5(option: MutableState<Boolean>) {
        val next = !isOption5(option)
        setOption5(option, next)
    }

    private fun toggleOption6(option: MutableState<Boolean>) {
        val next = !isOption6(option)
        setOption6(option, next)
    }

    /**
     * Writes the requested value without reading the current state, so repeating the same value
     * leaves it unchanged.
     */
    private fun applyOption1(option: MutableState<Boolean>, value: Boolean) {
        setOption1(option, value)
    }

    private fun applyOption2(option: MutableState<Boolean>, value: Boolean) {
        setOption2(option, value)
    }

    private fun applyOption3(option: MutableState<Boolean>, value: Boolean) {
        setOption3(option, value)
    }

    private fun applyOption4(option: MutableState<Boolean>, value: Boolean) {
        setOption4(option, value)
    }

    private fun applyOption5(option: MutableState<Boolean>, value: Boolean) {
        setOption5(option, value)
    }

    private fun applyOption6(option: MutableState<Boolean>, value: Boolean) {
        setOption6(option, value)
    }
}
