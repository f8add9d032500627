/*
 * Draws a settings card with six checkbox rows, each bound to one of six MutableState<Boolean>
 * values that the caller creates and owns. Content hands off to renderSettingsCard. That method
 * loads the title and labels from string resources, reads each state once during composition, and
 * builds two lambdas per option: one flips the current value when the row is clicked, and one
 * stores the value the checkbox reports. SettingsOptionRow lays out each row and remembers both
 * lambdas under fixed integer keys. A write to any state recomposes its readers, so the checkbox
 * redraws with the new value.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

/**
 * Each option field is only read and written through .value. The same state objects stay captured
 * by the remembered lambdas for as long as this instance is used.
 */
internal class SettingsCardsContent(
    private val context: Context,
    private val option1: MutableState<Boolean>,
    private val option2: MutableState<Boolean>,
    private val option3: MutableState<Boolean>,
    private val option4: MutableState<Boolean>,
    private val option5: MutableState<Boolean>,
    private val option6: MutableState<Boolean>
) {

    @Composable
    fun Content(p1: ColumnScope) {
        // Hands off with the composer that is active where Content is called.
        renderSettingsCard(p1, currentComposer, 0)
    }

    @Composable
    fun renderSettingsCard(p1: ColumnScope, p2: Composer, p3: Int) {
        // The dividers are children of this Column too, so the 12dp spacing falls on both sides of
        // each divider as well as between rows.
        Column(Modifier.padding(16.dp), Arrangement.spacedBy(12.dp), Alignment.Start) {
            val string2 = context.getString(AppStrings.cardTitle)
            Text(string2, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)

            val label1 = context.getString(AppStrings.option1Label)
            // This value is read during composition, so a later write to option1 recomposes this
            // card and passes the new value to the Checkbox.
            val checked1 = isOption1(option1)
            // The toggle reads option1 when it runs, not checked1, so it flips the current value
            // even if the lambda came from an earlier composition.
            val toggle1 = { toggleOption1(option1) }
            // Checkbox calls this with the opposite of its shown state: a checked box that is
            // tapped passes false, and false is stored.
            val changed1 = { value: Boolean -> applyOption1(option1, value) }
            // Each row has its own constant key pair, so remember keeps a separate pair of
            // handlers per row.
            SettingsOptionRow(p2, label1, checked1, toggle1, changed1, -495925985, 1308391633)

            // The divider uses the theme's outlineVariant colour at half opacity.
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))

            val label2 = context.getString(AppStrings.option2Label)
            val checked2 = isOption2(option2)
            val toggle2 = { toggleOption2(option2) }
            val changed2 = { value: Boolean -> applyOption2(option2, value) }
            // The same flow as the first option, bound to option2.
            SettingsOptionRow(p2, label2, checked2, toggle2, changed2, -495898475, 1308418668)

            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))

            val label3 = context.getString(AppStrings.option3Label)
            val checked3 = isOption3(option3)
            val toggle3 = { toggleOption3(option3) }
            val changed3 = { value: Boolean -> applyOption3(option3, value) }
            // The same flow, bound to option3.
            SettingsOptionRow(p2, label3, checked3, toggle3, changed3, -495872297, 1308444941)

            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))

            val label4 = context.getString(AppStrings.option4Label)
            val checked4 = isOption4(option4)
            val toggle4 = { toggleOption4(option4) }
            val changed4 = { value: Boolean -> applyOption4(option4, value) }
            // The same flow, bound to option4.
            SettingsOptionRow(p2, label4, checked4, toggle4, changed4, -495845249, 1308472369)

            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))

            val label5 = context.getString(AppStrings.option5Label)
            val checked5 = isOption5(option5)
            val toggle5 = { toggleOption5(option5) }
            val changed5 = { value: Boolean -> applyOption5(option5, value) }
            // The same flow, bound to option5.
            SettingsOptionRow(p2, label5, checked5, toggle5, changed5, -495817537, 1308500081)

            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))

            val label6 = context.getString(AppStrings.option6Label)
            val checked6 = isOption6(option6)
            val toggle6 = { toggleOption6(option6) }
            val changed6 = { value: Boolean -> applyOption6(option6, value) }
            // The last row has no divider after it, so the card ends on this row.
            SettingsOptionRow(p2, label6, checked6, toggle6, changed6, -495789875, 1308528408)
        }
    }

    // Clickable full-width row with a checkbox and a label; the handlers are remembered under the given group keys
    @Composable
    private fun SettingsOptionRow(
        composer: Composer,
        label: String,
        checked: Boolean,
        toggle: () -> Unit,
        changed: (Boolean) -> Unit,
        toggleKey: Int,
        changedKey: Int
    ) {
        // The first handlers are remembered and reused; they read the state when invoked.
        val clickHandler = remember(toggleKey) { toggle }
        // The keys are constants, so the lambdas from the first composition are kept. This works
        // because they capture the MutableState object rather than a copy of its value.
        val checkedHandler = remember(changedKey) { changed }
        // The click area covers the full width, so tapping the label or empty space calls
        // clickHandler. A tap on the box itself goes to the Checkbox's own handler.
        Row(Modifier.fillMaxWidth().clickable(onClick = clickHandler), verticalAlignment = Alignment.CenterVertically) {
            // The box shows the checked value read when the card was composed, not a live read.
            Checkbox(checked, checkedHandler)
            Text(label, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.bodyLarge)
        }
    }

    /**
     * If option1 holds false, next is true and true is stored. A second call stores false again.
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
     * Stores exactly the value the checkbox reported, without comparing it to the current one.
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

    /**
     * When called during composition, this read subscribes the caller to changes in the state.
     */
    private fun isOption1(option: MutableState<Boolean>): Boolean = option.value

    /**
     * Writing .value notifies every composition that read this state, which schedules it to
     * redraw.
     */
    private fun setOption1(option: MutableState<Boolean>, value: Boolean) {
        option.value = value
    }

    private fun isOption2(option: MutableState<Boolean>): Boolean = option.value

    private fun setOption2(option: MutableState<Boolean>, value: Boolean) {
        option.value = value
    }

    private fun isOption3(option: MutableState<Boolean>): Boolean = option.value

    private fun setOption3(option: MutableState<Boolean>, value: Boolean) {
        option.value = value
    }

    private fun isOption4(option: MutableState<Boolean>): Boolean = option.value

    private fun setOption4(option: MutableState<Boolean>, value: Boolean) {
        option.value = value
    }

    private fun isOption5(option: MutableState<Boolean>): Boolean = option.value

    private fun setOption5(option: MutableState<Boolean>, value: Boolean) {
        option.value = value
    }

    private fun isOption6(option: MutableState<Boolean>): Boolean = option.value

    private fun setOption6(option: MutableState<Boolean>, value: Boolean) {
        // Every setter writes the state object it is given, not a field, so the binding between
        // row and state is fixed only by the calls in renderSettingsCard.
        option.value = value
    }
}
