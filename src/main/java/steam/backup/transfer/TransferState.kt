/*
 * Exposes the picked export and import locations as read-write properties backed by Compose state,
 * so reads during composition are tracked, together with the two picker launch actions.
 */
package steam.backup.transfer

import android.net.Uri
import androidx.compose.runtime.MutableState

class TransferState(
    private val exportDestination: MutableState<Uri?>,
    private val importSource: MutableState<Uri?>,
    val launchExport: () -> Unit,
    val launchImport: () -> Unit,
) {
    var exportUri: Uri?
        get() = exportDestination.value
        set(value) {
            exportDestination.value = value
        }

    var importUri: Uri?
        get() = importSource.value
        set(value) {
            importSource.value = value
        }
}
