package app.mdbx.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The scanner's default bottom bar: a button that picks a QR code image from the gallery. */
@Composable
internal fun showDefaultBottomContent(launchGallery: () -> Unit) {
    FilledTonalButton(
        onClick = launchGallery,
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        content = QrScannerComposables.filledTonalButtonLambda,
    )
}
