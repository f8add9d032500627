/*
 * Wraps the waiting-diagnosis content in a full-width card, for use as one item in a lazy list.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.WaitingDiagnosisItem() {
    Card(modifier = Modifier.fillMaxWidth()) {
        // Card's content lambda is a ColumnScope, which this extension needs as its receiver.
        WaitingDiagnosisCardContent()
    }
}
