/*
 * A paste button copies clipboard text into inputState and clears the stored problem. It is
 * disabled while readPreviewFlag reports the preview flag as set.
 */
package steam.workshop

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager

private class ImportCodeField(
    private val inputState: MutableState<String>,
    private val field: ClipboardManager,
    private val codeState: MutableState<Any?>,
    private val previewFlag: MutableState<Boolean>,
) {
    private fun readFieldText(
        field: ClipboardManager,
        inputState: MutableState<String>,
        codeState: MutableState<Any?>,
    ) {
        // With no clipboard text, an empty string is written and replaces the current input.
        val s = field.getText()?.text ?: ""
        // Pasted text is cut to a fixed maximum length
        writeAccountName(inputState, s.take(66001))
        // Clears any earlier problem for the new text.
        writeProblemState(codeState, null)
    }

    @Composable
    fun renderField() {
        IconButton(
            onClick = { readFieldText(field, inputState, codeState) },
            enabled = !readPreviewFlag(previewFlag),
            content = WorkshopUiLambdas.pasteButtonContent,
        )
    }
}
